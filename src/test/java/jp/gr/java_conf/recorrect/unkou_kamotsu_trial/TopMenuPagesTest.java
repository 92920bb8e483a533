/*
 * Starts from a freshly reset MainActivity, clicks top-menu buttons and inspects what they start.
 * follow builds each next activity from the intent that was recorded. The product button is
 * checked only through its recorded intent.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static jp.gr.java_conf.recorrect.unkou_kamotsu_trial.AppDriver.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The success road pages and the product page. */
@RunWith(RobolectricTestRunner.class)
public class TopMenuPagesTest {

    @Test
    public void successRoadMenuOpensEachPageAndReturns() throws Exception {
        MainActivity main = AppDriver.firstRun();
        main.findViewById(R.id.top_successRoad).performClick();
        Activity menu = follow(main);
        assertEquals(main.getString(R.string.successmenu_description), AppDriver.text(menu, R.id.successmenu_descriptionText));

        // The button labels and page images are parallel arrays: the label at index i must open a
        // page whose background comes from pages[i].
        String[] buttons = {"試験について", "ジャンルについて", "アプリについて"};
        int[] pages = {R.mipmap.successroad_about_pic1, R.mipmap.successroad_genre_pic1, R.mipmap.successroad_app_pic1};
        for (int i = 0; i < buttons.length; i++) {
            AppDriver.click(menu, buttons[i]);
            Activity page = follow(menu);
            ViewGroup content = page.findViewById(android.R.id.content);
            // getCreatedFromResId gives the drawable resource that the page's root view background
            // was loaded from.
            assertEquals(pages[i], shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
            // Going back finishes only the page, so the menu stays open for the next label.
            AppDriver.click(page, "戻る");
            assertTrue(page.isFinishing());
        }
        AppDriver.click(menu, "戻る");
        assertTrue(menu.isFinishing());
    }

    @Test
    public void productButtonOpensTheMarketPage() throws Exception {
        MainActivity main = AppDriver.firstRun();
        main.findViewById(R.id.top_product).performClick();
        // The recorded intent is read, and only its action and market URI are checked.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=jp.gr.java_conf.recorrect.unkou_kamotsu", market.getDataString());
    }
}
