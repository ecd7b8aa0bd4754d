/*
 * Advances the fragment's moving block by one frame, using state held on the fragment itself, then
 * reposts itself on the fragment's handler, so the animation is a chain of this one runnable.
 */
package app.tasks;

import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment;

/**
 * One frame of the colour-cycle page: the block moves by its step on both axes, turns
 * back at the screen edges and, on each bounce, takes the next colour of the palette for the logo
 * and the title. While the page is not paused the next frame follows about 16 ms later.
 */
public final class ColorCycleFrameTask implements Runnable {
    private static final long FRAME_MS = 16;

    public final Object target;
    public final int index;

    public ColorCycleFrameTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        ColorCycleFragment fragment = (ColorCycleFragment) target;
        // A paused fragment ends the chain here, because nothing is reposted.
        if (fragment.paused) {
            return;
        }
        // The largest position that keeps the block on screen, floored at 0 when the block is
        // wider or taller than the screen.
        int maxX = Math.max(0, fragment.screenWidth - fragment.container.getWidth());
        int maxY = Math.max(0, fragment.screenHeight - fragment.container.getHeight());
        fragment.posX += fragment.stepX;
        fragment.posY += fragment.stepY;
        boolean bounced = false;
        // For example, with maxX 800, posX 795 and stepX 8, posX becomes 803, is clamped to 800,
        // and stepX turns to -8.
        if (fragment.posX <= 0 || fragment.posX >= maxX) {
            fragment.posX = Math.max(0, Math.min(fragment.posX, maxX));
            fragment.stepX = -fragment.stepX;
            bounced = true;
        }
        if (fragment.posY <= 0 || fragment.posY >= maxY) {
            fragment.posY = Math.max(0, Math.min(fragment.posY, maxY));
            fragment.stepY = -fragment.stepY;
            bounced = true;
        }
        if (bounced) {
            int[] palette = ColorCycleFragment.colorPalette;
            // The index wraps, so with a five-colour palette a bounce at index 4 goes back to 0;
            // hitting a corner flips both steps but advances the colour only once.
            fragment.cycleCount = (fragment.cycleCount + 1) % palette.length;
            int color = palette[fragment.cycleCount];
            fragment.logoImage.setColorFilter(color);
            fragment.titleText.setTextColor(color);
        }
        fragment.container.setX(fragment.posX);
        fragment.container.setY(fragment.posY);
        // One frame chain only, however often the task was posted (start and resume both post it).
        fragment.refreshHandler.removeCallbacks(this);
        fragment.refreshHandler.postDelayed(this, FRAME_MS);
    }
}
