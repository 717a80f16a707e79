/*
 * Covers the gun menu, the five category screens and the sound screen on Robolectric. Each test
 * begins from a fresh menu, whose creation fills the static List.arrayList1 of 34 Itemm entries
 * that the other screens read by index. Category buttons are checked to send consecutive indices,
 * in screen order, in the "name" extra. The sound screen's playback is checked through
 * ShadowMediaPlayer, relying on the 300 ms length that HostTest gives every sound.
 */
package com.peldavan.gunsoundforpubg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 5 and 7: the gun menu, the category screens and the gun sound screen. */
public class ScreensTest extends HostTest {

    private MoonGunList menu;

    @Before
    public void setUp() {
        // Building the menu fills List.arrayList1; the sound screen depends on it, and the last
        // test clears it on purpose.
        menu = Robolectric.setupActivity(MoonGunList.class);
    }

    @Test
    public void menuPublishesTheGunsInIndexOrderAndOpensEachCategory() {
        assertEquals("Guns", menu.getTitle().toString());
        assertEquals(34, List.arrayList1.size());
        // Spot checks across the list, including its first and last entries; names, sound ids and
        // image ids are compared exactly as the menu sets them.
        assertGun(0, "AUG", R.raw.aug, R.drawable.aug_gun);
        assertGun(8, "Beryl", R.raw.beryl, R.drawable.beryl_gun);
        assertGun(9, "S12K", R.raw.s12k, R.drawable.s12k_gun_btn);
        assertGun(18, "SLR", R.raw.srl, R.drawable.slr_gun);
        assertGun(25, "DP28", R.raw.dp28, R.drawable.dp_gun);
        assertGun(29, "P18C", R.raw.p18c, R.drawable.peghtc_gun);
        assertGun(33, "R1895", R.raw.r1895, R.drawable.r1895_gun);

        int[] buttons = {R.id.rifels, R.id.shotgun, R.id.snipers, R.id.machinegun, R.id.pistol};
        Class<?>[] screens = {MoonRifels.class, MoonShotGun.class, MoonSnipers.class,
                MoonMachineGun.class, MoonPistol.class};
        // buttons and screens are parallel arrays; each click records one start and
        // getNextStartedActivity consumes it, so each pass checks only its own tap.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        // Back on the menu finishes it.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void everyCategoryButtonOpensTheGunItNames() {
        // next runs on across all five screens in this order, so the buttons, taken in layout
        // order, must send 0, 1, 2 and so on with no gap. Ending at 34 shows that each list entry
        // has exactly one button.
        int next = 0;
        for (Class<? extends Activity> type : java.util.List.of(MoonRifels.class, MoonShotGun.class,
                MoonSnipers.class, MoonMachineGun.class, MoonPistol.class)) {
            Activity screen = Robolectric.setupActivity(type);
            // The gun buttons are the Button children of the native ad container's parent; any
            // other child, such as the container itself, is skipped.
            ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.native_ad_container).getParent();
            for (int i = 0; i < buttons.getChildCount(); i++) {
                View view = buttons.getChildAt(i);
                if (!(view instanceof Button)) {
                    continue;
                }
                view.performClick();
                Intent intent = shadowOf(screen).getNextStartedActivity();
                assertEquals(FinalActivity.class.getName(), intent.getComponent().getClassName());
                int index = intent.getIntExtra("name", -1);
                assertEquals(type.getSimpleName() + " " + ((Button) view).getText(), next++, index);
                // The label must equal the list entry's name at the sent index, so a button cannot
                // open a different gun than it shows.
                assertEquals(List.arrayList1.get(index).getString(), ((Button) view).getText().toString());
            }
        }
        assertEquals(34, next);
    }

    @Test
    public void soundScreenShowsTheGunAndPlaysStopsAndReplaysItsSound() {
        // Index 12 is AWM: image awm_gun_btn, label "AWM", sound R.raw.awm, with the play icon
        // before any tap.
        FinalActivity screen = open(12);
        assertEquals(R.drawable.awm_gun_btn, drawable(screen.imgview));
        assertEquals("AWM", ((TextView) screen.findViewById(R.id.textview)).getText().toString());
        assertEquals(R.drawable.play, drawable(screen.imgplay));

        screen.imgplay.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        // The player's source is an android.resource URI built from the package name and the raw
        // id, and the icon switches to pause.
        assertEquals(DataSource.toDataSource("android.resource://" + screen.getPackageName() + "/" + R.raw.awm),
                shadowOf(screen.mediaPlayer).getDataSource());
        assertEquals(R.drawable.pause, drawable(screen.imgplay));

        screen.imgplay.performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, drawable(screen.imgplay));

        // A sound that ends by itself can be played again.
        screen.imgplay.performClick();
        // HostTest gives each sound 300 ms, so idling that long lets it finish. The completion
        // resets the icon to play, and the next tap starts the sound again.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, drawable(screen.imgplay));
        screen.imgplay.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, drawable(screen.imgplay));

        // Back stops the sound before the screen finishes.
        screen.onBackPressed();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void soundScreenRestoredWithoutTheSharedListReturnsToTheMenu() {
        // With the shared list gone, as after a restore in which the menu never ran, the sound
        // screen opens the menu and finishes instead of reading index 12.
        List.arrayList1 = null;
        FinalActivity screen = open(12);
        assertEquals(MoonGunList.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Builds the sound screen with the same "name" extra that the category buttons send.
     */
    private FinalActivity open(int index) {
        Intent intent = new Intent(menu, FinalActivity.class).putExtra("name", index);
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    private static void assertGun(int index, String name, int sound, int image) {
        Itemm item = List.arrayList1.get(index);
        assertEquals(name, item.getString());
        assertEquals(sound, item.getSong());
        assertEquals(image, item.getImage());
    }

    /**
     * Compares icons by the resource id the drawable was created from, not by pixels.
     */
    private static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
