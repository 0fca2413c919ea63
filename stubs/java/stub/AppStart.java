// The program's start (README): launches MainActivity under Robolectric against the stub server, waits
// for the home's channels and the first page's books, prints what the screen shows and writes
// target/home.png. Not a test: surefire's default includes do not pick this class up.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordebex.paopao.api.ApiEndpoints;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.ui.home.BubleHomeFragment;
import com.pelsavo.novel.ui.home.BubleHomeHotFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        ApiEndpoints.apiBaseUrl = ApiEndpoints.userBaseUrl = ApiEndpoints.dataBaseUrl = StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BubleHomeFragment home = (BubleHomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            if (home.mTabLayout.getTabCount() > 0) {
                BubleHomeHotFragment page = (BubleHomeHotFragment) home.fragments.get(home.currentPage);
                if (!page.hotBooks.isEmpty() && !page.selectedBooks.isEmpty() && i > 20) break;
            }
        }
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < home.mTabLayout.getTabCount(); i++) tabs.append(" | ").append(home.mTabLayout.getTitleView(i).getText());
        System.out.println("TABS" + tabs);
        View root = activity.getWindow().getDecorView();
        System.out.println("SCREEN");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/home.png");
    }

    private static void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v.getContentDescription() != null) System.out.println("  [" + v.getContentDescription() + "]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
