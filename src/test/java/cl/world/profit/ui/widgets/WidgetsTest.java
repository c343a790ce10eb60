/*
 * Unit tests under Robolectric that build each custom widget directly in the app theme. Each
 * widget is configured through its public methods or an attribute set, and the tests check the
 * state this leaves in its child views, paints and listeners. Widgets that draw or take touches
 * are first measured and laid out at a fixed size. Animations are run to their end by advancing
 * the main looper. Koin is stopped after each test.
 */
package cl.world.profit.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import world.cl.cityprofit.R;

/** The widgets as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Wraps the application in AppTheme so widgets built outside an activity still resolve the
     * theme's attributes and colors.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the widget asks for, so drawing and touch
        // coordinates are known.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void switchCellClickTogglesAndTellsItsListener() {
        SwitchCell cell = new SwitchCell(context, null);
        List<Object> heard = new ArrayList<>();
        // Each call records the view, then the new state, so the list shows the order of calls as
        // well as their values.
        cell.setOnCheckedChangeListener((view, checked) -> { heard.add(view); heard.add(checked); });
        cell.performClick();
        assertTrue(cell.switchView.checked);
        cell.performClick();
        assertFalse(cell.switchView.checked);
        assertEquals(List.of(cell, true, cell, false), heard);
        cell.switchView.setChecked(false, true); // same state: no call
        assertEquals(4, heard.size());
    }

    @Test
    public void actionCellHintAndAttrs() {
        // Attribute values are given as strings and parsed as a layout would parse them: #ff0000
        // becomes 0xffff0000, and false hides the forward icon.
        ActionCell cell = new ActionCell(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Клиенты")
                .addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(R.attr.forwardIconVisible, "false")
                .addAttribute(R.attr.hasDivider, "true").build());
        assertEquals("Клиенты", cell.titleView.getText().toString());
        assertEquals(0xffff0000, cell.titleView.getCurrentTextColor());
        assertEquals(View.GONE, cell.iconView.getVisibility());
        assertTrue(cell.hasDivider);
        // the divider still shows with the icon gone
        layout(cell, 300, 60);
        boolean[] divider = {false};
        // A Canvas subclass that only notes whether any rectangle is drawn with the cell's divider
        // paint. An array holds the flag because the inner class can only read effectively final
        // locals.
        cell.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)) {
            @Override public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                divider[0] |= paint == cell.dividerPaint;
            }
        });
        assertTrue(divider[0]);
        assertEquals(View.GONE, cell.hintView.getVisibility());
        // A hint that is not blank shows and tints the title Light; a blank one, such as a space,
        // hides it and sets the title to colorPrimaryDark.
        cell.setHint("3, 2");
        assertEquals(View.VISIBLE, cell.hintView.getVisibility());
        assertEquals("3, 2", cell.hintView.getText().toString());
        assertEquals(color(R.color.Light), cell.titleView.getCurrentTextColor());
        cell.setHint(" ");
        assertEquals(View.GONE, cell.hintView.getVisibility());
        assertEquals(color(R.color.colorPrimaryDark), cell.titleView.getCurrentTextColor());
    }

    @Test
    public void buttonDrawsEnabledAndDisabledColours() {
        Button button = new Button(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Рассчитать")
                .addAttribute(R.attr.cornerRadius, "8px").build());
        // px is not scaled by density, so 8px reads back as exactly 8.
        assertEquals(8f, button.cornerRadius, 0f);
        layout(button, 300, 48);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 48, Bitmap.Config.ARGB_8888));
        // The paints' colors are set while drawing, so each check follows a draw with the new
        // enabled state.
        button.draw(canvas);
        assertEquals(color(R.color.colorPrimary), button.backgroundPaint.getColor());
        assertEquals(0xffffffff, button.textPaint.getColor());
        button.setEnabled(false);
        button.draw(canvas);
        assertEquals(color(R.color.SuperLight), button.backgroundPaint.getColor());
        assertEquals(0xffc2c3cc, button.textPaint.getColor());
        button.setEnabled(true);
        button.setTextColor(0xff000000);
        button.draw(canvas);
        assertEquals(0xff000000, button.textPaint.getColor());
    }

    @Test
    public void infoCellLockedDimsAndUnlocks() {
        InfoCell cell = new InfoCell(context, null);
        // Locking dims the title to Disabled and the icon to half alpha; unlocking sets full alpha
        // again and the value color to Light.
        cell.setIsLocked(true);
        assertEquals(color(R.color.Disabled), cell.titleView.getCurrentTextColor());
        assertEquals(0.5f, cell.iconView.getAlpha(), 0f);
        cell.setIsLocked(false);
        assertEquals(color(R.color.Light), cell.valueView.getCurrentTextColor());
        assertEquals(1f, cell.iconView.getAlpha(), 0f);
    }

    @Test
    public void textInputLayoutTextHintAndError() {
        TextInputLayout layout = new TextInputLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.inputType, "number").build());
        assertEquals(InputType.TYPE_CLASS_NUMBER, layout.editText.editTextView.getInputType());
        List<String> typed = new ArrayList<>();
        // The listener is a Kotlin function of four arguments returning Unit, hence the explicit
        // Unit.INSTANCE.
        layout.addTextChangedListener((text, start, before, count) -> { typed.add(text.toString()); return Unit.INSTANCE; });
        // Each append changes the text once, and the listener gets the whole text each time: "2",
        // then "25".
        layout.editText.editTextView.getText().append("2").append("5");
        assertEquals(List.of("2", "25"), typed);
        layout.setText(null);
        assertEquals("", layout.editText.editTextView.getText().toString());

        List<TextInputLayout> hinted = new ArrayList<>();
        layout.setOnHintClickListener(hinted::add);
        layout.hintView.performClick();
        assertEquals(List.of(layout), hinted);
        layout.setHintIsVisible(false);
        assertEquals(View.GONE, layout.hintView.getVisibility());

        layout.setIsError(true);
        // The error state shows through the background drawable's level: 1 while in error, 0
        // otherwise.
        assertEquals(1, layout.editText.editTextView.getBackground().getLevel());
        layout.setIsError(false);
        assertEquals(0, layout.editText.editTextView.getBackground().getLevel());
    }

    @Test
    public void sliderStepBarReportsTheStepPicked() {
        SliderStepBar bar = new SliderStepBar(context, null);
        List<Integer> steps = new ArrayList<>();
        bar.setOnStepListener((b, step) -> steps.add(step));
        bar.setValue(1); // set by code: not reported
        layout(bar, 400, 40);
        // Track width without padding; x sits three quarters along it, which the bar turns into
        // step 3.
        int width = 400 - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * 0.75f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one spot make a tap, which is reported once with its step.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 20, 0));
        assertEquals(List.of(3), steps);
        assertEquals(3, bar.getProgress());
    }

    @Test
    public void pagerIndicatorFollowsViewPager() {
        ViewPager pager = new ViewPager(context);
        // A mutable list, so adding a page later raises the adapter's count.
        List<View> pages = new ArrayList<>(List.of(new View(context), new View(context)));
        PagerAdapter adapter = new PagerAdapter() {
            @Override public int getCount() { return pages.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        pager.setAdapter(adapter);
        PagerCircleIndicator indicator = new PagerCircleIndicator(context, null);
        indicator.setViewPager(pager);
        // setViewPager reads the page count from the adapter at once.
        assertEquals(2, indicator.pageCount);
        PagerViscousIndicator viscous = new PagerViscousIndicator(context, null);
        viscous.setViewPager(pager);
        // The pager is attached as a fresh activity's content view, and the following idle runs
        // the layout that creates its pages.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager); // a pager fills its pages once shown
        shadowOf(Looper.getMainLooper()).idle();
        // Reset so the later check shows that the page change itself invalidated the viscous
        // indicator.
        shadowOf(viscous).clearWasInvalidated();
        pager.setCurrentItem(1, false); // a jump: the offset stays 0
        assertEquals(1, indicator.currentPage);
        assertEquals(1, viscous.currentPage);
        assertTrue(shadowOf(viscous).wasInvalidated());
        pages.add(new View(context));
        // After notifyDataSetChanged the circle indicator reads the new count of 3.
        adapter.notifyDataSetChanged();
        assertEquals(3, indicator.pageCount);
    }

    @Test
    public void bottomSheetAnimateHideEndsGone() {
        BottomSheet sheet = new BottomSheet(context, null);
        View content = new View(context);
        sheet.addView(content);
        // addView places the child in contentContainer rather than in the sheet itself.
        assertSame(sheet.contentContainer, content.getParent());
        layout(sheet, 400, 800);
        sheet.animateHide();
        // 400 ms of looper time runs the hide animation to its end: the sheet ends up gone and
        // sheetLayout moves down by the full 800 px height.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(0, sheet.backdrop.getAlpha());
        assertEquals(800f, sheet.sheetLayout.getTranslationY(), 0f);
    }

    private static void touch(View view, int action, long time, float y) {
        // Down time 0 and x fixed at 200; only time and y vary. The event is recycled once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(0, time, action, 200, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void bottomSheetSpringsBackFromAShortDragAndHidesAfterALongOne() {
        BottomSheet sheet = new BottomSheet(context, null);
        layout(sheet, 400, 800);
        touch(sheet, MotionEvent.ACTION_DOWN, 0, 100);
        touch(sheet, MotionEvent.ACTION_MOVE, 100, 200); // 90 px down starts the drag
        touch(sheet, MotionEvent.ACTION_MOVE, 200, 230);
        // The drag is measured from where it started, at y 200: 230 − 200 = 30.
        assertEquals(30f, sheet.sheetLayout.getTranslationY(), 0f);
        touch(sheet, MotionEvent.ACTION_UP, 300, 230);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A 30 px drag on an 800 px sheet is short, so on release the sheet springs back to 0 and
        // stays visible.
        assertEquals(0f, sheet.sheetLayout.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, sheet.getVisibility());

        touch(sheet, MotionEvent.ACTION_DOWN, 1000, 100);
        touch(sheet, MotionEvent.ACTION_MOVE, 1100, 200);
        touch(sheet, MotionEvent.ACTION_MOVE, 1200, 500); // beyond a fifth of the screen height
        // This drag reaches 500 − 200 = 300 px, enough to hide the sheet once released.
        touch(sheet, MotionEvent.ACTION_UP, 1300, 500);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, sheet.getVisibility());
    }
}
