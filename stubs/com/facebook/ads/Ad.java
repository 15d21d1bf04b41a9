// Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves: any ad the listener hears of.
package com.facebook.ads;

public interface Ad {
}
