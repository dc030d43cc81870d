// Stand-in for the UnionPay payment control's screen (com.unionpay.uppay.PayActivity): it answers
// at once with the result UPPayAssistEx holds ("cancel" unless a test set another) and closes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.answer(getIntent().getStringExtra("tn")));
        setResult(RESULT_OK, data);
        finish();
    }
}
