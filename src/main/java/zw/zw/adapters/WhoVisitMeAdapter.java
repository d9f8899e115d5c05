/*
 * Shows WhoVisitMe entries as who_visit_me_item rows with the visitor's name and the visit date,
 * and picks the name style from the visitor id. The adapter is the click listener for every row.
 * Each bind stores the entry as the row's tag, and onClick passes it to the OnItemClickListener
 * from setOnClickListener. setList swaps the list reference without a notify call.
 */
package zw.zw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import zw.zw.R;
import zw.zw.models.WhoVisitMe;

public class WhoVisitMeAdapter extends RecyclerView.Adapter<WhoVisitMeAdapter.WhoVisitMeViewHolder>
        implements View.OnClickListener {

    public static final String TAG = "WhoVisitMeAdapter";

    private Context mCtx;
    private List<WhoVisitMe> visitorsList;

    public WhoVisitMeAdapter(Context mCtx, List<WhoVisitMe> visitorsList) {
        this.mCtx = mCtx;
        this.visitorsList = visitorsList;
    }

    @NonNull
    @Override
    public WhoVisitMeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.who_visit_me_item, parent, false);
        // One listener serves all rows; the clicked entry comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new WhoVisitMeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WhoVisitMeViewHolder holder, int position) {


        WhoVisitMe visitMe= visitorsList.get(position);

        holder.visitorName.setText(visitMe.getVisitorName());

        // The read style is applied when the visitor id is 0 and reset otherwise, as recycled rows
        // can hold it.
        if (visitMe.getVisitorId() == 0){
            holder.visitorName.setTextAppearance(mCtx, R.style.msgReadStyle);
        } else {
            holder.visitorName.setTextAppearance(mCtx, R.style.msgUnreadStyle);
        }


        holder.visitDateTime.setText(visitMe.getAddingDate());

        // Reset on every bind so a recycled row reports its current visitor.
        holder.itemView.setTag(visitMe);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a list arrives.
        return visitorsList == null ? 0 : visitorsList.size();
    }

    public void setList(List<WhoVisitMe> list1) {
        this.visitorsList = list1;
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is registered.
        if(listener != null) {listener.onItemClick(v, (WhoVisitMe) v.getTag());}
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, WhoVisitMe visit);
    }
    private OnItemClickListener listener;
    public void setOnClickListener( WhoVisitMeAdapter.OnItemClickListener listener) {this.listener = listener;}

    /**
     * Finds the row's two text views and container once, when the row is inflated.
     */
    class WhoVisitMeViewHolder extends RecyclerView.ViewHolder {

        TextView visitorName;
        TextView visitDateTime;
        LinearLayout itemContainer;

        public WhoVisitMeViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            visitorName= itemView.findViewById(R.id.visitorName);
            visitDateTime= itemView.findViewById(R.id.visitDateTime);
            itemContainer= itemView.findViewById(R.id.itemContainer);

        }


    }
}
