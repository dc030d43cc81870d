/*
 * Runnable that, when run, sends the autoMessage of the callback's task as a text message into the
 * current service session; ConsultCallback posts it after a delay.
 */
package unnamed;

import com.qiyukf.unicorn.api.msg.MessageService;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;

public class ConsultTextSender implements Runnable {
   public final ConsultCallback callback;

   public ConsultTextSender(ConsultCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      MessageService.sendMessage(UnicornMessageBuilder.buildTextMessage(UnicornMessageBuilder.getSessionId(), this.callback.task.autoMessage));
   }
}
