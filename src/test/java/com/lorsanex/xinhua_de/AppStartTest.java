package com.lorsanex.xinhua_de;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class AppStartTest extends AppTest {
    @Test
    public void launcherStartsHomeAndListsColumnOneFromServer() throws Exception {
        Activity home = launch();
        assertEquals(MainActivity.class, home.getClass());
        RecyclerView list = home.findViewById(R.id.home_recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals("Fenster zu China", ((TextView) home.findViewById(R.id.htext)).getText().toString());
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_title);
        assertEquals("Neuer Hafen in Tianjin eröffnet", first.getText().toString());
    }
}
