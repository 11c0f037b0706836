/*
 * Lists users with a checkbox each, and shows a progress row for any null entry in the list.
 * Ticking a box flips isSelected on the user, then adds it to or removes it from
 * activity.selectedUsers, finding the entry to remove by email. If the selection becomes empty or
 * gains its first member, the selected-users panel slides down or up, the count is refreshed, and
 * a SelectedUsersVisibilityRunnable carrying that direction is posted on the activity's handler
 * after the slide. Any other change only updates the count label.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.belrovo.android.R
import co.belrovo.android.domain.User
import co.belrovo.android.view.ShareStudyActivity

import app.ui.SelectedUsersVisibilityRunnable

class UsersAdapter(@JvmField var users : ArrayList<User?>, val activity: ShareStudyActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for entries that hold a user; null entries get type 0 and are shown as the
     * progress row.
     */
    private val userViewType = 1

    class UserRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox = itemView.findViewById<View>(R.id.cb_user) as CheckBox
        val nameView = itemView.findViewById<View>(R.id.tv_user_name_share) as TextView
        val emailView = itemView.findViewById<View>(R.id.tv_user_email_share) as TextView
    }

    /**
     * Holds no views; its row only shows the progress layout.
     */
    class UsersProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserRowViewHolder) {
            holder.apply {
                nameView.text = users[position]?.name
                emailView.text = users[position]?.email
                checkBox.isChecked = users[position]?.isSelected as Boolean
                // The click handler reads the position back from this tag, so it acts on the index
                // from the latest bind.
                checkBox.tag = position
                checkBox.setOnClickListener { v ->
                    val checkBoxPosition = checkBox.tag as Int
                    users[checkBoxPosition]?.isSelected = !users[checkBoxPosition]?.isSelected!!

                    val user = users[checkBoxPosition] as User

                    // Three states: null leaves the panel as it is, true means the panel should
                    // appear, false means it should hide.
                    var callback: Boolean? = null
                    if (!user.isSelected) {
                        var foundUser: User? = null
                        // Matching is by email, not by object identity; if no entry matches,
                        // foundUser stays null and is passed to remove.
                        for (selectedUser in activity.selectedUsers) {
                            if (selectedUser.email == user.email) {
                                foundUser = selectedUser
                                break;
                            }
                        }
                        activity.selectedUsers.remove(foundUser)
                    } else {
                        activity.selectedUsers.add(user)
                    }

                    if (activity.selectedUsers.isEmpty())
                        callback = false
                    else if (activity.selectedUsers.size == 1 && user.isSelected)
                        callback = true

                    if (callback == null) {
                        activity.findViewById<TextView>(R.id.tv_users_count).text = String.format(activity.getString(R.string.selected_users), activity.selectedUsers.size)
                    } else {
                        val layout = activity.findViewById<RelativeLayout>(R.id.rl_selected_users)
                        val slide = AnimationUtils.loadAnimation(activity.applicationContext, if (callback) R.anim.slide_up else R.anim.slide_down)
                        slide.duration = 250
                        layout.startAnimation(slide)
                        activity.findViewById<TextView>(R.id.tv_users_count).text = String.format(activity.getString(R.string.selected_users), activity.selectedUsers.size)
                        // The delay is read back from the animation just started on the panel,
                        // which is 250 ms here.
                        activity.handler.postDelayed(SelectedUsersVisibilityRunnable(activity, callback), activity.findViewById<RelativeLayout>(R.id.rl_selected_users).animation.duration)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the user type gets the progress row layout.
        return if (viewType == userViewType) {
            UserRowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_row_users, parent, false))
        } else {
            UsersProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_row_progressbar, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun getItemId(position: Int): Long {
        // Item ids are just the positions, so they change whenever entries move.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries map to type 0, which onCreateViewHolder turns into a progress row.
        return users[position]?.let { userViewType } ?: 0
    }

}
