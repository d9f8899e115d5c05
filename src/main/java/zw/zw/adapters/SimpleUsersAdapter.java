/*
 * Shows User objects as user_standard_card rows with the name, a summary line, an optional about
 * section and a photo. Each card has six clickable views. Every bind tags all six with the row's
 * User, and the view holder reports a click to the RecyclerViewClickListener as the view, the
 * adapter position and that User. The holder's onClick calls the adapter's mListener as it is at
 * click time, so setOnClickListener has to be called before the first click. getItemViewType
 * reports a banner type for some positions, but every row is inflated and bound as a user card.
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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import zw.zw.R;
import zw.zw.models.User;
import zw.zw.utils.Constants;
import zw.zw.utils.Utilities;

public class SimpleUsersAdapter extends RecyclerView.Adapter<SimpleUsersAdapter.UsersViewHolder> {

    public static final String TAG = "UsersAdapter";

    private static final int ITEM_USER = 0;
    private static final int ITEM_BANNER_ADS = 1;

    private Context mCtx;
    private List<User> userList;

    private List<Object> recyclerItems = new ArrayList<>();

    public SimpleUsersAdapter(Context mCtx, List<User> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    @NonNull
    @Override
    public UsersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.user_standard_card, parent, false);
        // The holder receives the current mListener and stores it back into the same adapter
        // field.
        return new UsersViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull UsersViewHolder holder, int position) {
        // Positions index userList directly, one row per user.
        User user= userList.get(position);

        holder.userLgName.setText(user.getName());

        String yearWord= mCtx.getResources().getString(R.string.year);

        String resiTmp= user.getCountry();

        String genderVa= user.getGenderValue();

        // Trimmed so text made only of spaces counts as empty and hides the about section.
        String slogen = user.getAnotherDta().trim();

        // An age of 0 leaves the summary as the country alone; otherwise, for gender text "Male",
        // country "Egypt", age 30 and yearWord "years", it reads "Male . Egypt . 30 years".
        if (user.getAge() != 0) {
            resiTmp= genderVa + " . " + resiTmp + " . " + user.getAge() + " " + yearWord;
        }

        // Non-empty text shows the title and details; empty text hides both, which recycled rows
        // need since a previous user may have had text.
        if (!slogen.isEmpty()) {

            // The details only come back together with the title.
            if (holder.abotuTitle.getVisibility() == View.GONE) {
               holder.abotuTitle.setVisibility(View.VISIBLE);
                holder.abotuMeDetails.setVisibility(View.VISIBLE);
            } else {
                holder.abotuTitle.setVisibility(View.VISIBLE);
            }

            holder.abotuMeDetails.setText(slogen);
        } else {
            holder.abotuTitle.setVisibility(View.GONE);
            holder.abotuMeDetails.setVisibility(View.GONE);
        }




        holder.ageAndWhereResidence.setText(resiTmp);

        // Load Image
        Utilities.loadUserPhoto(
                user.getPhotoFullLink(),
                holder.userPhoto,
                user.getGender(),
                mCtx,
                0
        );
        // All six clickable views get this row's User so clicks report the user now shown, even on
        // a recycled card.
        holder.topOfCardLinearLayout.setTag(user);

        holder.memberProfileBtn.setTag(user);
        holder.sendPrivateMessageBtn.setTag(user);
        holder.addToFavBtn.setTag(user);
        holder.banMemberBtn.setTag(user);
        holder.reportMemberBtn.setTag(user);

    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    public void setList(List<User> list1) {

        // An empty list is ignored and the current users stay; list1 must not be null, as size()
        // is called on it. No notify call is made here.
        if(list1.size() > 0 ) {
            this.userList = list1;
        }

    }

    public interface OnItemClickListener {}

    private OnItemClickListener listener;

    /**
     * Receives every card click with the clicked view, its adapter position and the User tagged on
     * it.
     */
    public interface RecyclerViewClickListener {
        public void onClickCustom(View view, int position, User user);
    }

    private RecyclerViewClickListener mListener;

    class UsersViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView userPhoto;
        TextView userLgName;
        TextView ageAndWhereResidence;
        TextView zwajType;
        TextView abotuTitle;
        TextView abotuMeDetails;

        ImageView sendPrivateMessageBtn;
        ImageView addToFavBtn;
        LinearLayout topOfCardLinearLayout;
        ImageView memberProfileBtn;
        ImageView banMemberBtn;
        ImageView reportMemberBtn;

        public UsersViewHolder(@NonNull @NotNull View itemView, RecyclerViewClickListener listener) {
            super(itemView);

            userPhoto= itemView.findViewById(R.id.userPhoto);
            userLgName= itemView.findViewById(R.id.userLgName);
            ageAndWhereResidence= itemView.findViewById(R.id.ageAndWhereResidence);
            zwajType= itemView.findViewById(R.id.zwajType);
            abotuTitle= itemView.findViewById(R.id.abotuMeTitle);
            abotuMeDetails= itemView.findViewById(R.id.abotuMeDetails);
            sendPrivateMessageBtn= itemView.findViewById(R.id.sendPrivateMessageBtn);
            addToFavBtn= itemView.findViewById(R.id.addToFavBtn);
            topOfCardLinearLayout= itemView.findViewById(R.id.topOfCardLinearLayout);
            memberProfileBtn= itemView.findViewById(R.id.memberProfileBtn);
            banMemberBtn= itemView.findViewById(R.id.banMemberBtn);
            reportMemberBtn= itemView.findViewById(R.id.reportMemberBtn);

            // Replaces the adapter-wide click listener with the one passed in
            mListener=  listener;

            // The holder is the click handler for all six views and tells them apart by id in
            // onClick.
            topOfCardLinearLayout.setOnClickListener(this);
            memberProfileBtn.setOnClickListener(this);
            sendPrivateMessageBtn.setOnClickListener(this);
            addToFavBtn.setOnClickListener(this);
            banMemberBtn.setOnClickListener(this);
            reportMemberBtn.setOnClickListener(this);





        }

        @Override
        public void onClick(View v) {
            // Each case passes the holder's field with the clicked id, which is v itself.
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or a layout is pending.
            switch (v.getId()) {
                case R.id.topOfCardLinearLayout:
                    mListener.onClickCustom(topOfCardLinearLayout, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.memberProfileBtn:
                    mListener.onClickCustom(memberProfileBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.sendPrivateMessageBtn:
                    mListener.onClickCustom(sendPrivateMessageBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.addToFavBtn:
                    mListener.onClickCustom(addToFavBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.banMemberBtn:
                    mListener.onClickCustom(banMemberBtn, getAdapterPosition(), (User)v.getTag());
                    break;
                case R.id.reportMemberBtn:
                    mListener.onClickCustom(reportMemberBtn, getAdapterPosition(), (User)v.getTag());
                    break;
            }
        }
    }

    /**
     * Also sets the field that each new view holder receives in onCreateViewHolder.
     */
    public void setOnClickListener(RecyclerViewClickListener listener) {this.mListener = listener;}

    public static class BannerAdViewHolder extends RecyclerView.ViewHolder {
        public BannerAdViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Multiples of ITEM_PER_AD, 0 included, report the banner type, but onCreateViewHolder
        // ignores the type.
        if (position%Constants.ITEM_PER_AD==0) {
            return ITEM_BANNER_ADS;
        }
        return ITEM_USER;
    }
}
