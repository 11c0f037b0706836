/*
 * One listener class serves three study-screen actions, chosen by which at construction. The share
 * throttle time, request code and study all live on the StudyDescriptionActivity passed in.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import co.belrovo.android.view.ShareStudyActivity;
import co.belrovo.android.view.StudyDescriptionActivity;

/**
 * Actions of the study screen, told apart by the int: 0 is the TV close image and 2 the phone
 * toolbar navigation icon, both finish the screen; 1 is the TV share icon, which opens the share
 * screen as the phone toolbar's share item does.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int which;
    public final StudyDescriptionActivity activity;

    @Override
    public final void onClick(View view) {
        // A which other than 0, 1 or 2 matches no case and does nothing.
        switch (which) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Taps within 1000 ms of the last share opened are dropped; the time is shared
                // with the toolbar item.
                if (SystemClock.elapsedRealtime() - activity.lastShareTime < 1000) {
                    break;
                }
                // Example: taps at 5000 and 5600 ms are 600 ms apart, so the second is dropped; a
                // tap at 6100 ms is 1100 ms after the last accepted one and opens.
                activity.lastShareTime = SystemClock.elapsedRealtime();
                // Started for a result under shareRequestCode, so the share screen's result comes
                // back to the activity's onActivityResult.
                Intent intent = new Intent(activity.getApplicationContext(), ShareStudyActivity.class);
                intent.putExtra("study", StudyDescriptionActivity.getStudy(activity));
                activity.startActivityForResult(intent, activity.shareRequestCode);
                break;
            case 2:
                activity.finish();
                break;
        }
    }

    public ActionClickListener(int which, StudyDescriptionActivity activity) {
        this.which = which;
        this.activity = activity;
    }
}
