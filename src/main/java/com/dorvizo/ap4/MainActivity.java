/*
 * Fills the launcher screen from one row of the parallel Lists tables, with list position i used
 * as the same index into audio_display, audio_links and audio_save_name. The content view is set
 * first, then the art, the adapter and the two listeners are wired to it. A tap hands the link to
 * another app, and a long press queues it with the system DownloadManager.
 */
package com.dorvizo.ap4;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The launcher screen: the genre's art above the titles of row 0 of Lists. A tap plays a track in
 * Android's audio player, a long press saves it to the Music folder.
 */
public class MainActivity extends Activity {

    /** The row of the Lists tables that this screen shows: row 0 is the only one with tracks. */
    static final int GENRE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById, which otherwise finds no views and returns null.
        setContentView(R.layout.activity_main);
        ((ImageView) findViewById(R.id.genre_image)).setImageResource(Lists.audio_images_512[GENRE]);

        // Titles are resolved from string ids once, so the list length equals this row's length
        // and an empty row gives an empty list.
        String[] titles = new String[Lists.audio_display[GENRE].length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = getString(Lists.audio_display[GENRE][i]);
        }
        ListView list = findViewById(R.id.track_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds, and each reused or
                // new row gets the genre icon on its left.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setCompoundDrawablesWithIntrinsicBounds(Lists.genre_images[GENRE], 0, 0, 0);
                return row;
            }
        });

        list.setOnItemClickListener((parent, view, i, id) -> {
            Intent play = new Intent(Intent.ACTION_VIEW);
            // The MIME type is set explicitly so the player is chosen by type, and the link comes
            // from the tapped position.
            play.setDataAndType(Uri.parse(Lists.audio_links[GENRE][i]), "audio/mpeg");
            startActivity(play);
        });
        list.setOnItemLongClickListener((parent, view, i, id) -> {
            DownloadManager.Request save = new DownloadManager.Request(Uri.parse(Lists.audio_links[GENRE][i]));
            // The file is named from the same position, so the saved name matches the tapped
            // title.
            save.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, Lists.audio_save_name[GENRE][i]);
            ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(save);
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }
}
