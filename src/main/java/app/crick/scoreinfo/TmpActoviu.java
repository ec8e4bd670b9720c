/*
 * Activity whose only work is showing the fragment_liveline_new layout; it loads no data.
 */
package app.crick.scoreinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class TmpActoviu extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_liveline_new);
    }
}
