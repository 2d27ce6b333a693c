/*
 * Hosts MultiImageSelectorFragment in mis_image_grid and owns the back and commit buttons. The
 * fragment calls back into onSelectionChanged and deliverResult, and deliverResult is the one
 * place where the result is set and the activity finished.
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalia.app.R;
import com.rentalia.base.ui.BaseActivity;

import java.util.ArrayList;

/**
 * The image/video picker started by ImagePicker. Extras: max_select_count, select_count_mode
 * (1 several, 0 one), show_video, show_gif. On success it returns RESULT_OK with the chosen paths
 * in "select_result" and "select_result_video_selected" true when the choice is a video.
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private MultiImageSelectorFragment fragment;
    private TextView commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);
        findViewById(R.id.mis_back).setOnClickListener(v -> finish());
        commitButton = findViewById(R.id.mis_commit);
        // Commit always reports video as false, because in multi mode a video is returned straight
        // from the grid and never joins the selection.
        commitButton.setOnClickListener(v -> deliverResult(fragment.getSelectedPaths(), false));
        boolean multiMode = getIntent().getIntExtra("select_count_mode", 1) == 1;
        commitButton.setVisibility(multiMode ? TextView.VISIBLE : TextView.GONE);
        // The commit button stays disabled until the fragment reports at least one pick.
        commitButton.setEnabled(false);

        if (savedInstanceState == null) {
            // The fragment gets a copy of the intent extras, so it reads the same keys; with no
            // extras it gets an empty bundle and falls back to its defaults.
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            fragment = MultiImageSelectorFragment.newInstance(args);
            getSupportFragmentManager().beginTransaction().add(R.id.mis_image_grid, fragment).commitNow();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up here rather than added a second time.
            fragment = (MultiImageSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.mis_image_grid);
        }
    }

    void onSelectionChanged(int count, int maxCount) {
        commitButton.setEnabled(count > 0);
        // With 3 of 9 picked, the label is the confirm string followed by (3/9).
        commitButton.setText(count > 0
                ? getString(R.string.ucomi_string_confirm) + "(" + count + "/" + maxCount + ")"
                : getString(R.string.ucomi_string_confirm));
    }

    void deliverResult(ArrayList<String> paths, boolean video) {
        // An empty list is ignored, so the picker stays open.
        if (paths.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        data.putExtra("select_result_video_selected", video);
        setResult(RESULT_OK, data);
        finish();
    }
}
