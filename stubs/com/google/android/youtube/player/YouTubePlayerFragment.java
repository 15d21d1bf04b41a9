// Stand-in for the YouTube Android Player API (com.google.android.youtube.player) and the YouTube service behind it,
// which no registry here serves: a fragment whose plain black view stands where the video shows. It answers
// initialize later, posted on the main looper, with a new CataloguePlayer, or INVALID_KEY for a null or empty key.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (developerKey == null || developerKey.isEmpty()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_KEY);
            } else {
                listener.onInitializationSuccess(this, new CataloguePlayer(), false);
            }
        });
    }
}
