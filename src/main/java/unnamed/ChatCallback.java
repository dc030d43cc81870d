/*
 * Connects the message logic and the chat list to the screen that hosts the conversation.
 */
package unnamed;

/**
 * 聊天界面回调
 * <p>
 * MessageLogic reports incoming messages and send results through the first three methods; the
 * chat list (ChatAdapter) asks the screen for the row actions. ChatActivity and ChatFragment both
 * implement it; each screen only has a voice player or a panel listener, so those two have empty
 * defaults.
 */
public interface ChatCallback {

    /**
     * A message of the open conversation arrived (type 13 only updates an earlier row).
     */
    void onMessageReceived(ChatMessage msg);

    /**
     * The server acknowledged the message with this cmId; msg carries msgId, content and prompt.
     */
    void onMessageSent(ChatMessage msg, String prompt);

    /**
     * Sending the message with this cmId failed; prompt may be null.
     */
    void onMessageFailed(long cmId, String prompt);

    /**
     * Called after the failed icon is tapped, with the message already marked as sending (-2).
     */
    void resendMessage(ChatMessage msg);

    /**
     * Called when delete is chosen from the long-press menu.
     */
    void onMessageDelete(ChatMessage msg);

    void hideInputPanels();

    /**
     * position is the row tapped; play is false when that row was already playing.
     */
    default void onPlayVoice(int position, boolean play) {
    }

    default void onPanelStateChanged(int state, boolean showError) {
    }
}
