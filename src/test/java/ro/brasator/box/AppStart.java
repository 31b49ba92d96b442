/*
 * Drives the app from its launcher to the main screen, then prints what the main screen shows and
 * saves pictures of it. Before launching, it passes the sample JSON to AppRun.youtube and writes
 * two empty channel documents and two empty video documents into Firestore. The wait that follows
 * expects exactly two rows in each local table, so the seeded IDs and those counts must change
 * together. It then prints the bottom menu and the video rows, switches to the channels tab and
 * prints and captures again. capture renders a view into a PNG and turns every failure into a
 * printed line.
 */
package ro.brasator.box;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;

/**
 * The start (not a test; run it with the README's command): the app from its launcher on the
 * sample data in stubs/, until the main screen lists the favourites its first run stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun.youtube(new File("stubs/youtube-sample.json"));
        // Two documents per collection are seeded, which is where the counts of 2 in the first-run
        // wait below come from.
        FirebaseFirestore.getInstance().collection("channels").document("UCsampleCooking").set(Collections.emptyMap());
        FirebaseFirestore.getInstance().collection("channels").document("UCsampleTravel").set(Collections.emptyMap());
        FirebaseFirestore.getInstance().collection("videos").document("vidPasta01").set(Collections.emptyMap());
        FirebaseFirestore.getInstance().collection("videos").document("vidLive06").set(Collections.emptyMap());

        // launch returns the activity the launcher opens, whose name is printed; follow returns
        // the screen that activity moves on to.
        Activity activity = AppRun.launch();
        System.out.println("Started " + activity.getClass().getSimpleName());
        MainScreen main = AppRun.follow();
        System.out.println("Splash finished: " + activity.isFinishing() + "; now on " + main.getClass().getSimpleName());
        // Both tables are checked in one condition, so the lists are not read while only one half
        // of the first run has been stored.
        AppRun.waitFor("the first run to store the favourites", () ->
                VideosTable.getInstance().getVideosCount() == 2 && ChannelsTable.getInstance().getChannelsCount() == 2);
        // A further 500 ms of idle time passes after the tables fill and before any view is read.
        AppRun.idle(500);

        BottomNavigationView menu = main.findViewById(R.id.bottom_navigation);
        // Prints every menu item title and marks the checked one, which should be the videos tab
        // on a fresh start.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            System.out.println("Menu: " + menu.getMenu().getItem(i).getTitle()
                    + (menu.getMenu().getItem(i).isChecked() ? " (selected)" : ""));
        }
        printList(main, "Favourite videos");
        capture(main.getWindow().getDecorView(), "main-videos");
        // Selecting by item ID goes through the same selection listener as a tap, so the content
        // swaps to the channels fragment.
        menu.setSelectedItemId(R.id.nav_bottom_channels);
        AppRun.idle(500);
        // The lambda looks up recycler_view again on each check, so it sees the channels list
        // rather than the videos list that was replaced.
        AppRun.waitFor("the channels tab", () -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter() != null);
        printList(main, "Favourite channels");
        capture(main.getWindow().getDecorView(), "main-channels");
    }

    /**
     * Looks the list up by ID at call time, so it prints whichever tab's recycler_view is current,
     * one item_name text per row.
     */
    private static void printList(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        System.out.println(title + ":");
        for (String row : AppRun.rows(list, R.id.item_name)) {
            System.out.println("  " + row);
        }
    }

    private static void capture(View root, String name) {
        try {
            int w = root.getWidth(), h = root.getHeight();
            // A view not yet laid out has zero size; it is then forced to exactly 720 by 1280, so
            // w=0 gives a 720x1280 bitmap.
            if (w == 0 || h == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                w = root.getWidth();
                h = root.getHeight();
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Each name maps to one file, so "main-videos" becomes target/screens/main-videos.png
            // and a later run overwrites it.
            File out = new File("target/screens/" + name + ".png");
            // The mkdirs result is ignored; if the directory cannot be made, FileOutputStream
            // throws and the catch below reports it.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screen written to " + out);
        } catch (Throwable e) {
            System.out.println("No screen capture here: " + e);
        }
    }
}
