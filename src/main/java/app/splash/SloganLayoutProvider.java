/*
 * Builds the text layout drawn on the splash screen: the app slogan, then a blank line, then a
 * smaller blue line holding the version name and version code. The text is wrapped and centered in
 * a 250dp width with the splash view's text paint. The version part comes from the package
 * manager. The builder API is used where available, and the older StaticLayout constructor
 * otherwise.
 */
package app.splash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import cl.world.profit.ui.SplashScreenView;

import app.ui.Views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import world.cl.cityprofit.R;

public final class SloganLayoutProvider extends Lambda implements Function0 {
    public final Context context;
    public final SplashScreenView splashView;

    @Override
    public Object invoke() {
        SpannableStringBuilder sb = new SpannableStringBuilder(this.splashView.getResources().getString(R.string.AppSlogan));
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            // API 28 adds the long version code; older releases only have the int versionCode
            // field.
            String code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(info.getLongVersionCode()) : String.valueOf(info.versionCode);
            sb.append("\n\n");
            // Taken after the blank line, so the spans below cover only the version text.
            int start = sb.length();
            // For versionName 2.1 and code 15 the format argument is "2.1 (15)".
            sb.append(this.context.getString(R.string.VersionOf, info.versionName + " (" + code + ')'));
            // Exclusive at both ends: text inserted at either edge stays unstyled.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5A84D7")), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 0.7 draws the version at 70% of the paint's text size.
            sb.setSpan(new RelativeSizeSpan(0.7f), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Throwable th) {
            // Without package info only the slogan is shown.
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setIncludePad(false) matches the false includepad argument of the older path below,
            // where 1.0 and 0.0 are the usual spacing multiplier and extra.
            return StaticLayout.Builder.obtain(sb, 0, sb.length(), this.splashView.textPaint, Views.dp(this.splashView, 250)).setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
        }
        return new StaticLayout(sb, this.splashView.textPaint, Views.dp(this.splashView, 250), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    public SloganLayoutProvider(SplashScreenView view, Context context) {
        super(0);
        this.splashView = view;
        this.context = context;
    }
}
