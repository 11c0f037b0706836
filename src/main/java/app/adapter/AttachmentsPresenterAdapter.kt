/*
 * Shows attachment query results as rows, each with a name, an icon that appears only for some
 * file extensions, and a click listener on the whole row. AttachmentRowHolder keeps the views from
 * rv_row_attachments_tv. onBindViewHolder reads attachmentsList by position and hands the adapter,
 * a fresh timestamp holder and the attachment to a TvAttachmentClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.presenter.AttachmentsPresenter
import co.belrovo.android.R
import co.belrovo.android.view.AttachmentsActivity
import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery
import kotlin.jvm.internal.Ref

class AttachmentsPresenterAdapter(
        var attachmentsPresenter: AttachmentsPresenter,
        var attachmentsList: List<GetAttachmentsQuery.GetAttachment>,
        var activity: AttachmentsActivity)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val attachmentHolder = holder as AttachmentRowHolder
        val attachment = attachmentsList[position]
        attachmentHolder.nameView.text = attachment.name()

        // The extension is the text after the last dot, so "scan.final.PDF" gives "PDF". A name
        // with no dot gives the whole name, which matches nothing in the list.
        val type = attachment.name().split(".").last()
        // The match is exact, so only the listed spellings count: "Jpg" or "Png" hides the icon.
        if(type in listOf("jpeg", "JPEG", "jpg", "JPG", "pdf", "PDF", "png", "PNG"))
            // Both branches set the visibility because a recycled row still has the visibility
            // from its previous attachment.
            attachmentHolder.typeIcon.visibility = View.VISIBLE
        else
            attachmentHolder.typeIcon.visibility = View.GONE

        // last click time of the row
        val lastClickTime = Ref.LongRef()
        // Every bind makes a new holder starting at 0, so a recycled row does not carry over the
        // timestamp of an earlier attachment.
        lastClickTime.element = 0L
        attachmentHolder.rowView.setOnClickListener(
            TvAttachmentClickListener(this@AttachmentsPresenterAdapter, lastClickTime, attachment)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.rv_row_attachments_tv, parent, false)
        return AttachmentRowHolder(itemView)
    }

    override fun getItemCount(): Int {
        return attachmentsList.size
    }

    class AttachmentRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_att)
        val typeIcon: ImageView = itemView.findViewById(R.id.iv_open)
        /**
         * Root of the row, so a tap anywhere on it reaches the listener.
         */
        val rowView = itemView
    }

}
