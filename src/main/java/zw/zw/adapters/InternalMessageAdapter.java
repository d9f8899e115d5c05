/*
 * Shows a list of InternalMessage objects as msg_item rows with the sender's name, date and photo,
 * and styles the name by message status. The adapter is the click listener for every row. Each
 * bind stores the message as the row's tag, and onClick reads it back and hands it to the
 * OnItemClickListener set through setOnClickListener. The list is kept by reference, and setList
 * swaps it without any notify call, so the rows change only after such a call is made.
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

public class InternalMessageAdapter extends RecyclerView.Adapter<InternalMessageAdapter.InternalMessageViewHolder>
        implements View.OnClickListener {

    public static final String TAG = "InternalMessageAdapter";

    private Context mCtx;
    private List<InternalMessage> msgsList;

    public InternalMessageAdapter(Context mCtx, List<InternalMessage> msgsList) {
        this.mCtx = mCtx;
        this.msgsList = msgsList;
    }

    @NonNull
    @Override
    public InternalMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.msg_item, parent, false);
        // One listener serves all rows; the clicked message comes from the tag set in
        // onBindViewHolder, not from the position.
        view.setOnClickListener(this);
        return new InternalMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InternalMessageViewHolder holder, int position) {


        // Binding only happens for positions below getItemCount, which is 0 while the list is
        // null.
        InternalMessage internalMessage = msgsList.get(position);

        holder.userName.setText(internalMessage.getSenderName());

        // Status 1 switches the name to the read style; other statuses reset it, as a recycled row
        // can hold the read style.
        if (internalMessage.getMsgStatus() == 1){
            holder.userName.setTextAppearance(mCtx, R.style.msgReadStyle);
        } else {
            holder.userName.setTextAppearance(mCtx, R.style.msgUnreadStyle);
        }


        holder.sentDateTime.setText(internalMessage.getMsgDate());

        // Load Image
        Utilities.loadUserPhoto(
                internalMessage.getSenderPhoto(),
                holder.userPhoto,
                internalMessage.getSenderGender(),
                mCtx,
                0
        );

        // Set on every bind so a recycled row reports its current message, not the one it showed
        // before.
        holder.itemView.setTag(internalMessage);


    }

    @Override
    public int getItemCount() {
        return msgsList == null ? 0 : msgsList.size();
    }

    /**
     * Only swaps the reference; the RecyclerView learns of it only through a notify call made
     * elsewhere.
     */
    public void setList(List<InternalMessage> list1) {
        this.msgsList = list1;
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if(listener != null) {listener.onItemClick(v, (InternalMessage) v.getTag());}
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, InternalMessage message);
    }
    private OnItemClickListener listener;
    public void setOnClickListener( InternalMessageAdapter.OnItemClickListener listener) {this.listener = listener;}

    class InternalMessageViewHolder extends RecyclerView.ViewHolder {

        ImageView userPhoto;
        TextView userName;
        TextView sentDateTime;
        LinearLayout itemContainer;

        public InternalMessageViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            userPhoto= itemView.findViewById(R.id.userPhoto);
            userName= itemView.findViewById(R.id.userName);
            sentDateTime= itemView.findViewById(R.id.sentDateTime);
            itemContainer= itemView.findViewById(R.id.itemContainer);

        }


    }
}
