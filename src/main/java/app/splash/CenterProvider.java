package app.splash;

import android.graphics.PointF;

import cl.world.profit.ui.SplashScreenView;

import app.ui.Views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CenterProvider extends Lambda implements Function0 {
    public final SplashScreenView splashView;

    @Override
    public Object invoke() {
        // x is half the width, for example 540 for a width of 1080. y is half of the height minus
        // 135dp.
        return new PointF(this.splashView.getMeasuredWidth() / 2.0f, (this.splashView.getMeasuredHeight() - Views.dp(this.splashView, 135)) / 2.0f);
    }

    public CenterProvider(SplashScreenView view) {
        super(0);
        this.splashView = view;
    }
}
