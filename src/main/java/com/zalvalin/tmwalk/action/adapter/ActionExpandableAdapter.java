/*
 * Feeds an expandable list with an activity's task groups. Each group row shows a group name and a
 * needed-task count, and each child row shows one task of that group as a step on a vertical
 * timeline, with a status colour and an action button. The constructor and addData take the task
 * list from the ActionDetailsBean and run dataFilter, which marks any group whose sign-in task
 * (type 2) is still at status 0; that mark greys out and blocks the note, answer and treasure
 * tasks (types 4 to 6) of the group. Button clicks go through ActionButtonOnClickListener, which
 * checks the activity time window and join status, then either calls the IActionStatus callback
 * held by the adapter or starts NoteDetailListActivity. The Context given to the constructor must
 * implement IActionStatus.
 */
package com.zalvalin.tmwalk.action.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvalin.tmwalk.R;
import com.zalvalin.tmwalk.bean.ActionDetailsBean;
import com.zalvalin.tmwalk.home.NoteDetailListActivity;
import com.zalvalin.tmwalk.utils.TimeUtils;

import java.util.List;

public class ActionExpandableAdapter extends BaseExpandableListAdapter{

    /**
     * Activity details read by changeData and the click listener for is_open, uActStatus and the
     * start and end times; replaced by addData.
     */
    private ActionDetailsBean info;
    /**
     * Task groups of info, one per list group; each group's getuTaskStatus() list gives its child
     * rows, so group and child positions index straight into these lists.
     */
    private List<ActionDetailsBean.UActTaskBean> uActTaskBeen;
    private Context context;
    /**
     * Passed through unchanged as the sa_id extra whenever NoteDetailListActivity is started from
     * a row.
     */
    private String sa_id;

    public ActionExpandableAdapter(Context context, ActionDetailsBean info, String sa_id) {
        this.context = context;
        this.info = info;
        this.sa_id = sa_id;
        this.uActTaskBeen = info.getuActTask();
        // The cast throws ClassCastException unless the Context implements IActionStatus; the
        // click listener later calls this callback without a null check.
        setiActionStatus((IActionStatus) context);
        // Must run after uActTaskBeen is set, so the sign-in flags exist before the first row is
        // bound.
        dataFilter();
    }

    /**
     * Sets signflag on each group that has a task of type 2 with status 0, and stops scanning that
     * group at the first match. Example: a group with tasks (type 1, status 1), (type 2, status
     * 0), (type 4, status 0) gets signflag true, so its type 4 row is drawn grey and a click on it
     * shows firstFlagthengoStr instead of opening the note. The flag is only ever set here, never
     * cleared.
     */
    private void dataFilter(){
        for (int i = 0 ; i<uActTaskBeen.size();i++){
            List<ActionDetailsBean.UActTaskBean.UTaskStatusBean> uTaskStatusBean = uActTaskBeen.get(i).getuTaskStatus();
            for(int j = 0 ; j<uTaskStatusBean.size();j++){
                ActionDetailsBean.UActTaskBean.UTaskStatusBean st = uTaskStatusBean.get(j);
                if(2 == st.getTasktype() && st.getStatus() == 0){
                    uActTaskBeen.get(i).setSignflag(true);
                    break;
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return uActTaskBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row per task status entry of the group.
        return uActTaskBeen.get(groupPosition).getuTaskStatus().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are inflated fresh on every call and convertView is not reused, so the
        // GroupHolder is never stored in a tag.
        GroupHolder holder = new GroupHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.action_expandable_group_layout,null);
        holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
        holder.tv_plan = (TextView)convertView.findViewById(R.id.tv_plan);
        holder.iv_showlist = (ImageView)convertView.findViewById(R.id.iv_showlist);

        ActionDetailsBean.UActTaskBean bean = uActTaskBeen.get(groupPosition);
        holder.tv_title.setText(bean.getSs_name());
        // needTaskStr is a format string filled with the group's task count.
        holder.tv_plan.setText(String.format(context.getString(R.string.needTaskStr),bean.getTasknum()));
        // The arrow icon follows the expanded state the list passes in, so it switches whenever
        // the group is redrawn after expanding or collapsing.
        if(isExpanded){
            holder.iv_showlist.setImageResource(R.drawable.icon_ex_pull_up);
        }else{
            holder.iv_showlist.setImageResource(R.drawable.icon_ex_pull_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Child rows reuse convertView, with the holder kept in its tag to avoid repeated lookups;
        // because of that reuse every visual property must be set again on each bind.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.action_expandable_child_layout,null);
            holder = new ItemHolder();

            holder.line_top = convertView.findViewById(R.id.line_top);
            holder.line_bottom = convertView.findViewById(R.id.line_bottom);
            holder.iv_leftimg = (ImageView)convertView.findViewById(R.id.iv_leftimg);
            holder.tv_lb = (TextView)convertView.findViewById(R.id.tv_lb);
            holder.btn_sub = (Button)convertView.findViewById(R.id.btn_sub);
            holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
            holder.iv_p1 = (ImageView)convertView.findViewById(R.id.iv_p1);
            holder.iv_p2 = (ImageView)convertView.findViewById(R.id.iv_p2);
            convertView.setTag(holder);
        }else{
            holder = (ItemHolder)convertView.getTag();
        }

        onBindChildView(groupPosition,childPosition,holder);

        // A new listener is attached on every bind so that a recycled button acts on the row it
        // now shows rather than the one it was first created for.
        holder.btn_sub.setOnClickListener(new ActionButtonOnClickListener(groupPosition,childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }



    /**
     * Draws the row as one step on a timeline. All connectors and dots are first made visible
     * because a recycled row may have hidden them, then the ends are trimmed. With three tasks,
     * child 0 hides line_top and iv_p1, child 1 keeps everything, and child 2 hides line_bottom
     * and iv_p2; a single task hides both lines and both dots. Dots use INVISIBLE rather than
     * GONE, so they keep their space and the row layout stays aligned.
     */
    private void onBindChildView(int groupPosition,int childPosition, ItemHolder holder){
        holder.line_top.setVisibility(View.VISIBLE);
        holder.line_bottom.setVisibility(View.VISIBLE);
        holder.iv_p1.setVisibility(View.VISIBLE);
        holder.iv_p2.setVisibility(View.VISIBLE);
        if(childPosition == 0 && childPosition+1 == uActTaskBeen.get(groupPosition).getuTaskStatus().size()){
            holder.line_top.setVisibility(View.GONE);
            holder.line_bottom.setVisibility(View.GONE);
            holder.iv_p1.setVisibility(View.INVISIBLE);
            holder.iv_p2.setVisibility(View.INVISIBLE);
        }else{
            if(childPosition == 0){
                holder.iv_p1.setVisibility(View.INVISIBLE);
                holder.line_top.setVisibility(View.GONE);
            }else{
                if(childPosition+1 == uActTaskBeen.get(groupPosition).getuTaskStatus().size()){
                    holder.line_bottom.setVisibility(View.GONE);
                    holder.iv_p2.setVisibility(View.INVISIBLE);
                }
            }
        }

        changeData(childPosition,holder,uActTaskBeen.get(groupPosition));
    }

    /**
     * Sets the label and icon from the task type, then applies the grey not-started style as a
     * default. Later branches overwrite that default only for types 1 and 2, and for types 4 to 6
     * when the group is not flagged. Nothing here runs unless info, is_open and uActStatus are all
     * non-null.
     */
    private void changeData(int childPosition, ItemHolder holder, ActionDetailsBean.UActTaskBean uActTaskBean){
        ActionDetailsBean.UActTaskBean.UTaskStatusBean st = uActTaskBean.getuTaskStatus().get(childPosition);

        if(info != null && info.getIs_open() != null && info.getuActStatus() != null){
            changeText(holder,st.getTasktype());
            changeNoStatusStyle(holder);
            // uActStatus "0" keeps every task grey whatever its own status; the click listener
            // answers such rows with the pleasejoinaction toast.
            if("0".equals(info.getuActStatus())){
                changeNoStatusStyle(holder);
            }else{
                // start_time and end_time are strings parsed with Long.valueOf, which throws
                // NumberFormatException if either is not a whole number; the same window check is
                // repeated when the button is clicked.
                boolean compared = TimeUtils.compare_dateForNow(Long.valueOf(info.getStart_time()),Long.valueOf(info.getEnd_time()));
                if(compared){
                    switch (st.getTasktype()){
                        case 1:   //预习
                            changeStatus(holder,st.getStatus(),context.getString(R.string.seePreviewStr));
                            break;
                        case 2: //签到
                            changeStatus(holder,st.getStatus(),context.getString(R.string.seemarkStr));
                            break;
                        // Type 3 gets no label, icon or status here, so it keeps the grey default
                        // set above.
                        case 3:
                            break;
                        case 4: // 随记
                            // A flagged group greys only the backgrounds; tv_status and the button
                            // keep the not-started texts set by changeNoStatusStyle.
                            if(uActTaskBean.isSignflag()){
                                holder.iv_leftimg.setBackgroundResource(R.drawable.bg_circle_gray);
                                holder.btn_sub.setBackgroundResource(R.drawable.btn_gray_default);
                            }else {
                                changeStatus(holder,st.getStatus(),context.getString(R.string.seenoteStr));
                            }
                            break;
                        case 5:  //回答问题
                            if(uActTaskBean.isSignflag()){
                                holder.iv_leftimg.setBackgroundResource(R.drawable.bg_circle_gray);
                                holder.btn_sub.setBackgroundResource(R.drawable.btn_gray_default);
                            }else {
                                changeStatus(holder,st.getStatus(),context.getString(R.string.seeanswerStr));
                            }

                            break;
                        case 6:  //寻宝
                            if(uActTaskBean.isSignflag()){
                                holder.iv_leftimg.setBackgroundResource(R.drawable.bg_circle_gray);
                                holder.btn_sub.setBackgroundResource(R.drawable.btn_gray_default);
                            }else {
                                changeStatus(holder,st.getStatus(),context.getString(R.string.seegoldStr));
                            }

                            break;
                        default:
                            changeNoStatusStyle(holder);
                            break;
                    }
                }else{
                    // 不在活动开放时间内
                    changeNoStatusStyle(holder);
                }
            }
        }
    }

    /**
     * Applies a grey dot, a grey button and the not-started texts. It serves as the default before
     * the task status is known and as the fallback for unknown types and statuses.
     */
    private void changeNoStatusStyle(ItemHolder holder){
        holder.iv_leftimg.setBackgroundResource(R.drawable.bg_circle_gray);
        holder.btn_sub.setBackgroundResource(R.drawable.btn_gray_default);
        holder.tv_status.setText(context.getString(R.string.notstStr));
        holder.btn_sub.setText(context.getString(R.string.notstartStr));
    }

    /**
     * Status 0 gives a blue dot, the not-finished label and a start button. Status 1 gives a green
     * dot and a button text of seeStr followed by the task-specific suffix str. Any other status
     * falls back to the grey style.
     */
    private void changeStatus(ItemHolder holder, int status,String str){
        switch (status){
            case 0:  //未完成
                holder.iv_leftimg.setBackgroundResource(R.drawable.bg_circle_blue);
                holder.tv_status.setText(context.getString(R.string.notfinishStr));
                holder.btn_sub.setBackgroundResource(R.drawable.action_expandable_child_blue_btn);
                holder.btn_sub.setText(context.getString(R.string.startcomStr));
                break;
            case 1:  //已完成
                holder.iv_leftimg.setBackgroundResource(R.drawable.bg_circle_green);
                holder.tv_status.setText(context.getString(R.string.finishStr));
                holder.btn_sub.setBackgroundResource(R.drawable.action_expandable_child_green_btn);
                holder.btn_sub.setText(context.getString(R.string.seeStr)+str);
                break;
            default:
                changeNoStatusStyle(holder);
                break;
        }
    }

    /**
     * Sets only the label and the foreground image of iv_leftimg. The dot colour is that view's
     * background, set separately, so the two never overwrite each other. Types outside 1, 2 and 4
     * to 6 leave both views unchanged.
     */
    private void changeText(ItemHolder holder,int taskTtpe){
         switch (taskTtpe){
             case 1:
                 holder.tv_lb.setText(context.getString(R.string.preview));
                holder.iv_leftimg.setImageResource(R.drawable.icon_preview);
                 break;
             case 2:
                 holder.tv_lb.setText(context.getString(R.string.sign_in));
                 holder.iv_leftimg.setImageResource(R.drawable.icon_sign_in);
                 break;
             case 3:
                 break;
             case 4:
                 holder.tv_lb.setText(context.getString(R.string.note));
                 holder.iv_leftimg.setImageResource(R.drawable.icon_note);
                 break;
             case 5:
                holder.tv_lb.setText(context.getString(R.string.answer));
                 holder.iv_leftimg.setImageResource(R.drawable.icon_answer);
                 break;
             case 6:
                holder.tv_lb.setText(context.getString(R.string.treasure_hunt));
                 holder.iv_leftimg.setImageResource(R.drawable.icon_treasure_hunt);
                 break;
         }
    }



    class GroupHolder{
         TextView tv_title;
         TextView tv_plan;
         ImageView iv_showlist;
    }

    class ItemHolder{
        View line_top, line_bottom;
        ImageView iv_p1,iv_p2;
        ImageView iv_leftimg;
        TextView tv_lb;
        Button btn_sub;
        TextView tv_status;
    }


    /**
     * Click handler for one child row's button. It captures the task group when it is created, so
     * a group list replaced by addData is picked up only after the row is bound again.
     */
    class ActionButtonOnClickListener implements View.OnClickListener{
        public ActionButtonOnClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            uActTaskBean = uActTaskBeen.get(groupPosition);
        }
        int groupPosition;
        int childPosition;
        ActionDetailsBean.UActTaskBean uActTaskBean;

        @Override
        public void onClick(View v) {
            // Checks run in a fixed order: time window first, then join status, then the task's
            // own status. A click outside the window only shows actionNoOpenStr.
            boolean compared = TimeUtils.compare_dateForNow(Long.valueOf(info.getStart_time()),Long.valueOf(info.getEnd_time()));
            if(!compared){
                Toast.makeText(context,R.string.actionNoOpenStr,Toast.LENGTH_LONG).show();
                return;
            }

            // Any uActStatus other than "0", including null, counts as joined here.
            if (!"0".equals(info.getuActStatus())){
                int taskStatused = uActTaskBean.getuTaskStatus().get(childPosition).getStatus();
                // Status 0 starts the task and status 1 reviews it; any other status does nothing
                // on click.
                if(taskStatused == 0){
                    int dx = uActTaskBean.getuTaskStatus().get(childPosition).getTasktype();
                    // Note, answer and treasure tasks are blocked while the group's sign-in task
                    // is unfinished, matching the grey style drawn by changeData.
                    if((dx == 4 || dx == 5 || dx == 6)&& uActTaskBean.isSignflag() ){
                        Toast.makeText(context,R.string.firstFlagthengoStr,Toast.LENGTH_LONG).show();
                        return;
                    }
                    switch (uActTaskBean.getuTaskStatus().get(childPosition).getTasktype()){
                        case 1:  //预习
                            // prepare receives the task's status, which is always 0 on this branch
                            // and 1 on the review branch below.
                            iActionStatus.prepare(uActTaskBean.getSs_id(),uActTaskBean.getuTaskStatus().get(childPosition).getStatus());
                            break;
                        case 2: //签到
                            iActionStatus.sign(uActTaskBean.getSs_id());
                            break;
                        case 3:
                            break;
                        case 4: // 随记
                            iActionStatus.note(uActTaskBean.getSs_id(),uActTaskBean.getSs_name(),uActTaskBean.getIsVirtual());
                            break;
                        case 5:  //回答问题
                            iActionStatus.answer(uActTaskBean.getSs_id(),uActTaskBean.getSs_name());
                            break;
                        case 6:  //寻宝
                            iActionStatus.treasure(uActTaskBean.getSs_id(),uActTaskBean.getSs_name());
                            break;
                    }
                }else  if(taskStatused == 1){
                    Intent intent;
                    int cuTaskType = uActTaskBean.getuTaskStatus().get(childPosition).getTasktype();
                    switch (cuTaskType){
                        case 1:  //预习
                            iActionStatus.prepare(uActTaskBean.getSs_id(),uActTaskBean.getuTaskStatus().get(childPosition).getStatus());
                            break;
                        case 2: //签到
                            intent = new Intent(context, NoteDetailListActivity.class);
                            intent.putExtra("sf_id",uActTaskBean.getuTaskStatus().get(childPosition).getSf_id());
                            // ActionDetailsBean must stay Serializable or Parcelable for this
                            // putExtra overload to accept the whole bean as adbean.
                            intent.putExtra("isvirtual",uActTaskBean.getIsVirtual()).putExtra("ss_id",uActTaskBean.getSs_id()).putExtra("ss_name",uActTaskBean.getSs_name()).putExtra("sa_id",sa_id).putExtra("adbean",info);
                            context.startActivity(intent);
                            break;
                        case 3:
                            break;
                        case 4: // 随记
                            intent = new Intent(context, NoteDetailListActivity.class);
                            intent.putExtra("isvirtual",uActTaskBean.getIsVirtual());
                            intent.putExtra("ss_id",uActTaskBean.getSs_id());
                            intent.putExtra("ss_name",uActTaskBean.getSs_name());
                            intent.putExtra("sa_id",sa_id);
                            intent.putExtra("adbean",info);
                            intent.putExtra("sf_id",uActTaskBean.getuTaskStatus().get(childPosition).getSf_id());
                            context.startActivity(intent);
                            break;
                        case 5:  //回答问题
                            iActionStatus.answer(uActTaskBean.getSs_id(),uActTaskBean.getSs_name());
                            break;
                        case 6:  //寻宝
                            iActionStatus.treasure(uActTaskBean.getSs_id(),uActTaskBean.getSs_name());
                            break;
                    }
                }
            } else{
                Toast.makeText(context,R.string.pleasejoinaction,Toast.LENGTH_SHORT).show();
            }
        }
    }



    public ActionExpandableAdapter.IActionStatus getiActionStatus() {
        return iActionStatus;
    }

    /**
     * Replaces the callback taken from the constructor's Context; it must be non-null by the time
     * a started or finished task button is clicked.
     */
    public void setiActionStatus(ActionExpandableAdapter.IActionStatus iActionStatus) {
        this.iActionStatus = iActionStatus;
    }

    ActionExpandableAdapter.IActionStatus iActionStatus;
    /**
     * Callbacks the hosting screen implements to carry out a task: prepare for preview (type 1),
     * sign for sign-in (type 2), and note, answer and treasure for types 4 to 6. Each receives the
     * group's ss_id and, where needed, its name, virtual flag or task status.
     */
    public interface IActionStatus{
        void prepare(String ss_id,int status);
        void note(String ss_id,String ss_name,String isVirtual);
        void answer(String ss_id,String ss_name);
        void treasure(String ss_id,String ss_name);
        void sign(String ss_id);
    }

    /**
     * Swaps in a new activity and its task groups, recomputes the sign-in flags for the new groups
     * and redraws every row.
     */
    public void addData(ActionDetailsBean bean){
        info = bean;
        uActTaskBeen.clear();
        uActTaskBeen = bean.getuActTask();
        dataFilter();
        notifyDataSetChanged();
    }

}
