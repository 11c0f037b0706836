/*
 * Two-argument callback that AttachmentsPresenter hands to GetAttachmentsCallback; it forwards the
 * attachment list and the has_pdf flag unchanged to the presenter's view, read when the callback
 * runs rather than when it is built.
 */
package app.presenter;

import com.amazonaws.amplify.generated.graphql.GetAttachmentsQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

    public final class AttachmentsListHandler extends Lambda<Unit> implements Function2<List<GetAttachmentsQuery.GetAttachment>, Boolean, Unit> {
        public final AttachmentsPresenter presenter;

        @Override
        public Unit invoke(List<GetAttachmentsQuery.GetAttachment> attachments, Boolean has_pdf) {
            presenter.view.showAttachments(attachments, has_pdf);
            return Unit.INSTANCE;
        }

        public AttachmentsListHandler(AttachmentsPresenter presenter) {
            // Arity 2 matches the list and flag parameters of invoke.
            super(2);
            this.presenter = presenter;
        }
    }
