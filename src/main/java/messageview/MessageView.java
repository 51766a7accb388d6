/*
 * Callbacks a message push screen implements: show a permission result by id, list message rows,
 * request phone or SMS permissions, and open or report notification access.
 */
package messageview;

import com.caltenex.band.my.model.MessageModel;

import java.util.List;

public interface MessageView {
    void showPermissionResult(int id, boolean granted);

    void showMessageList(List<MessageModel> list);

    void requestPhonePermissions();

    void requestSmsPermissions();

    void openNotificationAccessSettings();

    void showNotificationAccessDisabled();
}
