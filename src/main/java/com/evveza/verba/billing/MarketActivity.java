package com.evveza.verba.billing;

import android.os.Bundle;
import android.view.View;

import com.evveza.verba.R;
import com.evveza.verba.fragment.FragmentMainMarket;
import com.evveza.verba.graphic.FullscreenActivity;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.SoundEffectManager;

import app.binding.ActivityMarketBinding;

/**
 * Full-screen market opened by BoosterManager.openMarket when the user runs out of boosters. It
 * hosts the same market fragment as MainActivity's market tab, and its cancel button closes it.
 */
public class MarketActivity extends FullscreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMarketBinding binding = ActivityMarketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // After a re-creation the fragment manager restores the market fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_market, new FragmentMainMarket())
                    .commit();
        }
        binding.btnCancel.setOnClickListener(this::exitMarket);
    }

    private void exitMarket(View v) {
        SoundEffectManager.playTouch();
        finish();
    }

    /**
     * The market fades in on opening (BoosterManager.openMarket), and fades out here on every way
     * out, the back key included.
     */
    @Override
    public void finish() {
        super.finish();
        GraphicUtils.fadeOutShortTransition(this);
    }
}
