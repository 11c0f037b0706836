/*
 * Shows the currently selected users as rows with a name, an email and a remove button, and lets
 * the user drop one by tapping either the button or the row. Both taps run the same steps: pass
 * the row and user to the activity's removeUserWithAnimation, delete the entry from this adapter's
 * own list, and notify the RecyclerView. One timestamp shared by all rows limits removals to one
 * per second. When the list empties, the activity's selected-users panel slides down and a
 * SelectedUsersVisibilityRunnable with false is posted on the activity's handler; otherwise the
 * count label is refreshed from activity.selectedUsers.
 */
package app.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.belrovo.android.R
import co.belrovo.android.domain.User
import co.belrovo.android.view.ShareStudyActivity

import app.ui.SelectedUsersVisibilityRunnable

class SelectedUsersAdapter(var users: ArrayList<User?>, val activity: ShareStudyActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Elapsed-realtime milliseconds of the last accepted removal, shared by every row's listeners;
     * for example, with the last removal at 5000 and a tap at 5800, the gap is 800, under 1000, so
     * the tap is ignored.
     */
    private var lastActionTime : Long = 0
    class SelectedUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val removeButton = itemView.findViewById<View>(R.id.ib_remove_user) as ImageButton
        val nameView = itemView.findViewById<View>(R.id.tv_selected_user_name_share) as TextView
        val emailView = itemView.findViewById<View>(R.id.tv_selected_user_email_share) as TextView
        /**
         * The whole row is a second remove target and is also the view handed to the activity for
         * the slide-out.
         */
        val rowView = itemView
    }

    /**
     * The click listeners read adapterPosition when clicked rather than the bound position,
     * because earlier removals shift rows without rebinding them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectedUserViewHolder).apply {
            nameView.text = users[position]?.name
            emailView.text = users[position]?.email
            removeButton.setOnClickListener { v ->
                if (SystemClock.elapsedRealtime() - lastActionTime < 1000) {
                    return@setOnClickListener
                } else {
                    lastActionTime = SystemClock.elapsedRealtime()
                    // Once the row has slid out, the activity drops the user from selectedUsers,
                    // unticks them in the user list and updates both counts.
                    activity.removeUserWithAnimation(rowView, users[adapterPosition] as User)
                    // The user is read at adapterPosition before removeAt shifts the list, and
                    // notifyItemRemoved then gets that same index.
                    users.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)

                    if (users.isEmpty()) {
                        val layout = activity.findViewById<RelativeLayout>(R.id.rl_selected_users)
                        val slide = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.slide_down)
                        slide.duration = 250
                        layout.startAnimation(slide)
                        // The runnable is delayed by the slide's 250 ms so it runs once the panel
                        // has finished moving.
                        activity.handler.postDelayed(SelectedUsersVisibilityRunnable(activity, false), slide.duration)
                    } else {
                        // The count comes from activity.selectedUsers, not from this adapter's
                        // list.
                        activity.findViewById<TextView>(R.id.tv_users_count).text = String.format(activity.getString(R.string.selected_users), activity.selectedUsers.size)
                    }

                }
            }
            rowView.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastActionTime < 1000) {
                    return@setOnClickListener
                } else {
                    lastActionTime = SystemClock.elapsedRealtime()
                    // Same bookkeeping as the remove button.
                    activity.removeUserWithAnimation(rowView, users[adapterPosition] as User)
                    users.removeAt(adapterPosition)
                    notifyItemRemoved(adapterPosition)

                    if (users.isEmpty()) {
                        val layout = activity.findViewById<RelativeLayout>(R.id.rl_selected_users)
                        val slide = AnimationUtils.loadAnimation(activity.applicationContext, R.anim.slide_down)
                        slide.duration = 250
                        layout.startAnimation(slide)
                        // Same delayed hide as for the remove button, timed to the 250 ms slide.
                        activity.handler.postDelayed(SelectedUsersVisibilityRunnable(activity, false), slide.duration)
                    } else {
                        activity.findViewById<TextView>(R.id.tv_users_count).text = String.format(activity.getString(R.string.selected_users), activity.selectedUsers.size)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return SelectedUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_row_selected_user, parent, false))
    }

    override fun getItemCount(): Int {
        // Counts the adapter's own list, which removals shrink immediately.
        return users.size
    }
}
