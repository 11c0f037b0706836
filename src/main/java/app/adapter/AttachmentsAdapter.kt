/*
 * Shows attachment query results as rows, each with a title and a download icon.
 * onCreateViewHolder inflates the row layout, and AttachmentViewHolder keeps its two views.
 * onBindViewHolder fills the title and gives both views an AttachmentClickListener. The two
 * listeners differ only in their first argument (0 or 1) and share one timestamp holder created
 * for that bind.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belrovo.android.R
import co.belrovo.android.view.AttachmentsActivity
import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery
import kotlin.jvm.internal.Ref
import unnamed.AttachmentClickListener

class AttachmentsAdapter(
        var attachmentsList: List<GetAttachmentsQuery.GetAttachment>,
        var activity: AttachmentsActivity)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AttachmentViewHolder.
        val attachmentHolder = holder as AttachmentViewHolder
        val attachment = attachmentsList[position]
        attachmentHolder.titleView.text = attachment.name()
        // last click time, shared by both listeners of the row
        val lastClickTime = Ref.LongRef()
        lastClickTime.element = 0L

        // A new LongRef is made on every bind, so a recycled row starts from 0 and not from the
        // timestamp of the attachment it showed before.
        attachmentHolder.titleView.setOnClickListener(AttachmentClickListener(
                0, this@AttachmentsAdapter, lastClickTime, attachment))
       
        // This listener gets the same LongRef as the title listener, so a value either one stores
        // is seen by the other.
        attachmentHolder.downloadIcon.setOnClickListener(AttachmentClickListener(
                1, this@AttachmentsAdapter, lastClickTime, attachment))

   }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.rv_row_attachments, parent, false)
        return AttachmentViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return attachmentsList.size
    }

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_att)
        val downloadIcon: ImageView = itemView.findViewById(R.id.iv_download_file)
    }

}
