/*
 * Shows the message push types as a list with one switch per row, plus a master notification
 * switch, and passes every change to MessagePushPresenter, which calls back through the
 * MessageView methods. initData links the presenter to this activity and asks it to load the list.
 * The list arrives in showMessageList, and the adapter's data list is the one saved after each
 * change. Permission prompts and the notification-access screen are opened here when the presenter
 * asks, and permission results are written back into the rows by type code.
 */
package app.messagepush;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltenex.band.colmi_fit.R;
import com.caltenex.band.my.CustomConfirmDialog;
import com.caltenex.band.my.databinding.ActivityMessagePushBinding;
import com.caltenex.band.my.model.MessageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.moyoung.dafit.module.common.baseui.BaseVBActivity;

import java.util.List;

import messageview.MessageView;
import settings.AppSettings;

public class MessagePushActivity extends BaseVBActivity<ActivityMessagePushBinding> implements MessageView {
    private final MessagePushPresenter presenter = new MessagePushPresenter();
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    protected void initView() {
        binding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMessage.setAdapter(adapter);
        // The master switch starts from the stored AppSettings value rather than from the
        // presenter.
        binding.swNotification.setChecked(AppSettings.getInstance().isNotificationEnabled());
    }

    @Override
    protected void initListener() {
        binding.tvBack.setOnClickListener(v -> finish());
        binding.swNotification.setOnCheckedChangeListener((v, checked) -> presenter.setNotificationEnabled(checked));
    }

    @Override
    protected void initData() {
        // Links the presenter to this activity before the list is loaded. onDestroy undoes the
        // view link with detachView.
        presenter.setActivity(this);
        presenter.attachView(this);
        presenter.loadMessageList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Changes the model inside the adapter's own data list, so saving getData() saves the new flag
     * along with every other row. Only turning a row on goes on to onTypeChanged with that row's
     * type code; turning one off only saves.
     */
    private void onRowSwitched(MessageModel model, boolean enable) {
        model.setEnable(enable);
        presenter.saveMessageList(adapter.getData());
        if (enable) {
            presenter.onTypeChanged(model.getType());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Control goes back to the presenter's requestPermissions whatever was granted. The
        // request codes, 0 for phone and 1 for SMS, are not checked here.
        presenter.requestPermissions();
    }

    @Override
    public void showPermissionResult(int id, boolean granted) {
        // id is a row type code, not a list position. Every row with that type is set to granted
        // and redrawn, then the full list is saved. For example, id 1 with granted false turns off
        // each row whose type is 1.
        List<MessageModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == id) {
                list.get(i).setEnable(granted);
                adapter.notifyItemChanged(i);
            }
        }
        presenter.saveMessageList(list);
    }

    @Override
    public void showMessageList(List<MessageModel> list) {
        adapter.setNewData(list);
    }

    @Override
    public void requestPhonePermissions() {
        // Phone rows need both call-log reading and calling, asked together under request code 0.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE}, 0);
    }

    @Override
    public void requestSmsPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 1);
    }

    @Override
    public void openNotificationAccessSettings() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void showNotificationAccessDisabled() {
        // reset clears the text, cancel visibility and confirm action. Confirm opens the
        // notification-access settings. Cancel, by its button or by back, makes the presenter
        // refresh.
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.reset();
        dialog.setMessageRes(R.string.notification_access_disabled_tips);
        dialog.setOnConfirmListener(this::openNotificationAccessSettings);
        dialog.setOnCancelListener(d -> presenter.refresh());
        dialog.show();
    }

    /**
     * Binds each MessageModel to an icon, a title string resource and a switch in
     * item_message_push.
     */
    private class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.item_message_push);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageModel item) {
            helper.setImageResource(R.id.iv_icon, item.getIcon())
                    .setText(R.id.tv_title, getString(item.getTitle()));
            SwitchCompat switchView = helper.getView(R.id.sw_enable);
            // The old listener is removed before setChecked because a recycled row view still
            // holds the listener of the item it last showed. Without this, binding a row could
            // fire onRowSwitched for the previous item and save a change the user never made.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(item.isEnable());
            // The lambda captures this item, so a later toggle changes only the model now bound to
            // the view.
            switchView.setOnCheckedChangeListener((v, checked) -> onRowSwitched(item, checked));
        }
    }
}
