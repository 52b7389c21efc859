package com.lorsanex.xinhua_de;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the stand-in server, then the app from its launcher intent under Robolectric
 * as the host; agrees to the privacy dialog like a first-time user, waits for column 1, saves
 * target/home.png and prints the texts shown. Not run by plain `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity home = launch();
        dialogView(home, "PrivacyPolicyDialogs").findViewById(R.id.btn_agree).performClick();
        RecyclerView list = home.findViewById(R.id.home_recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        Thread.sleep(1000); // the covers
        waitUntil(() -> true);
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen saved to target/home.png; texts shown:");
        texts(root).forEach(text -> System.out.println("  " + text));
        System.out.println("Column 1 as listed (scrolled through):");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitUntil(() -> true);
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_title);
            System.out.println("  " + i + ": " + (title == null ? "[Xi card]" : title.getText()));
        }
    }
}
