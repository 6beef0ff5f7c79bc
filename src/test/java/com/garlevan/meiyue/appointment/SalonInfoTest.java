/*
 * Robolectric tests of the salon detail screen, each opening salon 1001 through openSalon, which
 * waits until the staff list has rows and the name field is filled. They check the shown details
 * and staff tabs, the description's expand toggle, and the favourite button logged out and logged
 * in against the server's stored favourites. They also cover the call dialog's dial intent, the
 * navigation screen and the image pager opened from the banner. Started screens are read from the
 * shadow's queue of started intents and launched with Device.start where needed.
 */
package com.garlevan.meiyue.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.ImagePagerActivity;
import com.garlevan.meiyue.activity.appointment.SalonInfoActivity;
import com.garlevan.meiyue.activity.navigator.BNGuideActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;

/** The salon detail screen: what it shows, favourite, call, navigation and its image pager. */
public class SalonInfoTest extends SalonTestBase {

    @Test
    public void showsTheSalonAndItsStaffExpandsTheDescriptionAndGreysTheFavouriteWhenLoggedOut() {
        SalonInfoActivity salon = openSalon();
        // Both the title bar and the detail name must equal NAME, the salon_name extra that
        // openSalon passes.
        assertEquals(NAME, text(salon, R.id.tv_center));
        assertEquals(NAME, text(salon, R.id.tv_name));
        // The count of two images agrees with the two URLs the banner test expects in imageUrls.
        assertEquals("共2张图片", text(salon, R.id.tv_icons_count));
        assertEquals("￥38起", text(salon, R.id.tv_leastprice));
        assertEquals("上海市黄浦区南京东路100号", text(salon, R.id.tv_barbershop_addr));
        assertEquals("人民广场旁的老店，擅长短发造型与染烫护理。", text(salon, R.id.tv_barbershop_desc));
        ImageView banner = (ImageView) salon.findViewById(R.id.iv_icons);
        // The banner shows the salon's first image from the server, no longer the placeholder.
        untilLoaded(banner);
        ListView staff = (ListView) salon.findViewById(R.id.lv_staffs);
        // rows builds each row from the adapter with getView, so the names do not depend on which
        // rows are laid out.
        assertEquals(Arrays.asList("小林", "小周"), rows(staff));
        click(salon, R.id.rb_hairdresser);
        // The hairdresser tab replaces the list only after a delay, so the new names are polled
        // for rather than asserted at once.
        until(() -> rows(staff).equals(Arrays.asList("Tony", "Kevin")));

        TextView desc = (TextView) salon.findViewById(R.id.tv_barbershop_desc);
        // Each tap flips the description between unlimited lines with no ellipsis and one line
        // ending in an ellipsis; the second tap checks both settings come back.
        assertEquals(1, desc.getMaxLines());
        desc.performClick();
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        assertEquals(null, desc.getEllipsize());
        desc.performClick();
        assertEquals(1, desc.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, desc.getEllipsize());

        // Logged out, the favourite button is a grey label that cannot be tapped.
        TextView favourite = (TextView) salon.findViewById(R.id.tv_right);
        assertEquals("收藏", favourite.getText().toString());
        assertEquals(Color.GRAY, favourite.getCurrentTextColor());
        assertFalse(favourite.isClickable());
    }

    @Test
    public void aLoggedInUserAddsAndRemovesTheFavourite() {
        // The login comes before the screen opens, because a logged-out screen shows the label
        // greyed and not clickable.
        login("13800000001", "meiyue1");
        SalonInfoActivity salon = openSalon();
        TextView favourite = (TextView) salon.findViewById(R.id.tv_right);
        // The favourite state arrives after the screen opens, so its label is awaited.
        until(() -> "收藏".equals(favourite.getText().toString()));
        favourite.performClick();
        until(() -> "取消收藏".equals(favourite.getText().toString()));
        assertEquals("已收藏", toast());
        // The server stores salon 1001 under the phone number, so the tap reached the server and
        // did not only change the label.
        assertEquals(Collections.singletonList("1001"), server.favorites("13800000001"));
        favourite.performClick();
        until(() -> "收藏".equals(favourite.getText().toString()));
        assertEquals("已取消收藏", toast());
        assertTrue(server.favorites("13800000001").isEmpty());
        // A third tap adds the favourite again, and the test waits on the server rather than the
        // label so that a fresh visit can load the stored state.
        favourite.performClick();
        until(() -> !server.favorites("13800000001").isEmpty());
        // A new visit sees the salon as a favourite.
        TextView again = (TextView) openSalon().findViewById(R.id.tv_right);
        until(() -> "取消收藏".equals(again.getText().toString()));
    }

    @Test
    public void theCallDialogShowsTheTelephoneAndDialsIt() {
        SalonInfoActivity salon = openSalon();
        click(salon, R.id.iv_call);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping OK must start ACTION_CALL with a tel: URI of the shown number and dismiss the
        // dialog.
        assertEquals("021-63210001", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent call = shadowOf(salon).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:021-63210001"), call.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void navigationOpensTheGuideScreen() {
        SalonInfoActivity salon = openSalon();
        click(salon, R.id.iv_position);
        // The guide intent is polled for because it may start after a delay; run(100) lets the
        // guide screen start before it is checked not to have closed.
        Intent guide = until(() -> shadowOf(salon).getNextStartedActivity());
        assertEquals(BNGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity screen = Device.start(guide);
        run(100);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tappingTheBannerOpensTheImagePager() {
        SalonInfoActivity salon = openSalon();
        click(salon, R.id.iv_icons);
        // The pager built from the imageUrls extra must have one page and one dot per URL, with
        // the first dot enabled.
        Intent intent = shadowOf(salon).getNextStartedActivity();
        assertEquals(Arrays.asList("https://m.server.example/images/salon1001a.png",
                "https://m.server.example/images/salon1001b.png"), intent.getStringArrayListExtra("imageUrls"));
        ImagePagerActivity pager = (ImagePagerActivity) Device.start(intent);
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.viewpager)).getAdapter().getCount());
        LinearLayout dots = (LinearLayout) pager.findViewById(R.id.point_group);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
    }
}
