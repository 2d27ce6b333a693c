/*
 * Callbacks for when string-identified work starts and finishes, the latter with a WorkInfo.
 */
package app.work;

import androidx.work.WorkInfo;

public interface WorkStateListener {

    void onWorkStarted(String work);

    void onWorkFinished(String work, WorkInfo workInfo);


}
