/*
 * Shows sent InternalMessage objects as msg_item_outbox rows with the receiver's name, date and
 * photo and a status label, and styles the label and name by status. The adapter handles clicks
 * for every row. Each bind puts the message in the row's tag, and onClick passes that tag to the
 * OnItemClickListener set through setOnClickListener. Rows come from msgsList, which is held by
 * reference; setList replaces it without a notify call.
 */
package zw.zw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import zw.zw.R;
import zw.zw.models.InternalMessage;
import zw.zw.utils.Utilities;

public class InternalMessageOutboxAdapter extends RecyclerView.Adapter<InternalMessageOutboxAdapter.InternalMessageViewHolder>
        implements View.OnClickListener {

    public static final String TAG = "InternalMessageAdapter";

    private Context mCtx;
    private List<InternalMessage> msgsList;

    public InternalMessageOutboxAdapter(Context mCtx, List<InternalMessage> msgsList) {
        this.mCtx = mCtx;
        this.msgsList = msgsList;
    }

    @NonNull
    @Override
    public InternalMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the layout's params apply.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.msg_item_outbox, parent, false);
        // A single listener instance serves all rows; the clicked message is found through the
        // view tag.
        view.setOnClickListener(this);
        return new InternalMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InternalMessageViewHolder holder, int position) {
        InternalMessage internalMessage = msgsList.get(position);

        holder.userName.setText(internalMessage.getReceiverName());
        holder.sentDateTime.setText(internalMessage.getMsgDate());
        // The label shows the status text from the model, while the number from getMsgStatus picks
        // the styles below.
        holder.msgStatus.setText(internalMessage.getMsgStatusValue());

        // Only status 1 sets the read style on both label and name; other statuses restore the
        // layout's styles, as recycled rows can hold it.
        if (internalMessage.getMsgStatus() == 1){
            holder.msgStatus.setTextAppearance(mCtx, R.style.msgReadStyle);
            holder.userName.setTextAppearance(mCtx, R.style.msgReadStyle);
        } else {
            holder.msgStatus.setTextAppearance(mCtx, R.style.TextAppearance_AppCompat_Body1);
            holder.userName.setTextAppearance(mCtx, R.style.msgUnreadStyle);
        }

        // Load Image
        Utilities.loadUserPhoto(
                internalMessage.getReceiverPhoto(),
                holder.userPhoto,
                internalMessage.getReceiverGender(),
                mCtx,
                0
        );

        // Rewritten on every bind so a recycled row never reports the message it held before.
        holder.itemView.setTag(internalMessage);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until a list is supplied.
        return msgsList == null ? 0 : msgsList.size();
    }

    public void setList(List<InternalMessage> list1) {
        this.msgsList = list1;
    }


    @Override
    public void onClick(View v) {
        // Without a registered listener the click does nothing; the cast relies on the tag set in
        // onBindViewHolder.
        if(listener != null) {listener.onItemClick(v, (InternalMessage) v.getTag());}
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, InternalMessage message);
    }
    private OnItemClickListener listener;
    public void setOnClickListener( InternalMessageOutboxAdapter.OnItemClickListener listener) {this.listener = listener;}

    /**
     * Looks up the row's child views once, when the row is inflated, so each bind only sets
     * values.
     */
    class InternalMessageViewHolder extends RecyclerView.ViewHolder {

        ImageView userPhoto;
        TextView userName;
        TextView msgStatus;
        TextView sentDateTime;
        LinearLayout itemContainer;

        public InternalMessageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            userPhoto= itemView.findViewById(R.id.userPhoto);
            userName= itemView.findViewById(R.id.userName);
            msgStatus= itemView.findViewById(R.id.msgStatus);
            sentDateTime= itemView.findViewById(R.id.sentDateTime);
            itemContainer= itemView.findViewById(R.id.itemContainer);

        }


    }
}
