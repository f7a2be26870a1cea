/*
 * Donation screen with three buttons, each tied to a fixed product ID that onClick hands to
 * purchaseHelper.b. onPostCreate builds purchaseHelper from the product list and adds the activity
 * to the a_4 collection on the object returned by purchaseHelper.a(). onDestroy calls f() on that
 * same object. A completed purchase shows the alert_donated layout in a dialog, while the restore
 * and price callbacks do nothing.
 */
package com.gowtham.thalapathyapp.activities;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.helper.AppUtils;
import app.ui.CloseDialogListener;

import com.gowtham.thalapathyapp.R;

import d.f.a.n;
import d.f.a.o;
import d.f.a.p;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActDonation extends AppCompatActivity implements p, View.OnClickListener {

    /**
     * Null until onPostCreate; onClick uses it unchecked, while onDestroy checks for null before
     * calling a() on it.
     */
    private o purchaseHelper;
    private TextView textview, btn1USD, btn3USD, btn5USD;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_donation);

        textview = findViewById(R.id.text_view);
        btn1USD = findViewById(R.id.btn_1usd);
        btn3USD = findViewById(R.id.btn_3usd);
        btn5USD = findViewById(R.id.btn_5usd);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 0x2764 is the heart code point that heartEmoji names. It lies in the Basic Multilingual
        // Plane, so toChars returns one char, which is appended to the text set by the layout.
        String heartEmoji = new String(Character.toChars(0x2764));
        String oldText = textview.getText().toString();
        textview.setText(oldText + heartEmoji);

        // These IDs must match the strings in onClick, or a button asks for a product the helper
        // was not built with.
        List<String> managedProducts = new ArrayList<>();
        managedProducts.add("product_coffee");
        managedProducts.add("product_burger");
        managedProducts.add("product_meal");

        purchaseHelper = new o(this, managedProducts, managedProducts);
        // register this activity for purchase callbacks
        n billingService = purchaseHelper.a();
        billingService.a_4.add(this);

        AppUtils.setClickListeners(this, btn1USD, btn3USD, btn5USD);
    }

    @Override public void onDestroy() {
        if (purchaseHelper != null) {
            purchaseHelper.a().f();
        }
        super.onDestroy();
    }

    @Override
    public void onProductRestored(String productId) {}

    @Override
    public void onPricesUpdated(Map<String, String> iapKeyPrices) {
        // list of available products will be received here, so you can update UI with prices if needed
    }

    @Override
    public void onProductPurchased(String productId) {

        try {
            View customView = getLayoutInflater().inflate(R.layout.alert_donated, null);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            AlertController.AlertParams alertParams = alertBuilder.P;
            alertParams.k = false;
            alertParams.g = "Dismiss";
            alertParams.h = CloseDialogListener.instance;
            AlertDialog donatedAlert = alertBuilder.setView(customView).create();
            donatedAlert.show();
            // The positive button exists only once the dialog is shown, so its colour is set after
            // show().
            donatedAlert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.bgColor));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {

            // The buttons map 1 USD to product_coffee, 3 USD to product_burger and 5 USD to
            // product_meal. Other IDs do nothing, and an exception from b is printed so the screen
            // stays as it was.
            switch (v.getId()) {
                case R.id.btn_1usd:
                    purchaseHelper.b(this, "product_coffee");
                    break;
                case R.id.btn_3usd:
                    purchaseHelper.b(this, "product_burger");
                    break;
                case R.id.btn_5usd:
                    purchaseHelper.b(this, "product_meal");
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
