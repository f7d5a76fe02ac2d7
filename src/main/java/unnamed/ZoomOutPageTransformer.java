package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer: pages fade and shrink to 85% as they move away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped, so pages further away are treated like one page away. At position 0.5, alpha is
        // 0.5 and scale 0.925.
        float distance = Math.min(1f, Math.abs(position));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - distance);
        page.setAlpha(1f - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
