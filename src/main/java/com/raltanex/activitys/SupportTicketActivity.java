/*
 * Lists the logged-in user's support tickets. onCreate sets up a vertical RecyclerView and calls
 * getTickets, which asks APIClient for the tickets of the stored user id. Each object in the
 * reply's data array becomes a SupportModel, and the whole list goes to SupportTicketAdapter. A
 * field missing from a ticket becomes the string "null" through text.
 */
package com.raltanex.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.adapters.SupportTicketAdapter;
import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.model.SupportModel;
import com.raltanex.jobseeker.network.APIClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ksbm.referpro.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportTicketActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Filled by getTickets and passed to the adapter as is; entries are only appended and never
     * cleared.
     */
    ArrayList<SupportModel> supportModels = new ArrayList<>();
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_ticket);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        sharedPreferences = getSharedPreferences(SharedPrefManagerLogin.myprif, MODE_PRIVATE);
        getTickets();
    }

    public void getTickets() {
        // A missing user id is sent as an empty string.
        Call<JsonObject> call = APIClient.getInstance().getSupportTicket(sharedPreferences.getString(SharedPrefManagerLogin.USER_ID, ""));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body, or a body without data, counts as an unexpected reply, and no
                // adapter is set.
                if (response.body() == null || !response.body().has("data")) {
                    Toast.makeText(SupportTicketActivity.this, getString(R.string.unexpected_response), Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonArray data = response.body().getAsJsonArray("data");
                for (JsonElement element : data) {
                    JsonObject ticket = element.getAsJsonObject();
                    supportModels.add(new SupportModel(text(ticket, "support_name"), text(ticket, "remark"),
                            text(ticket, "mobile_no"), text(ticket, "subject")));
                }
                recyclerView.setAdapter(new SupportTicketAdapter(SupportTicketActivity.this, supportModels));
                // An empty data array still sets an empty adapter, and the toast explains the
                // blank screen.
                if (supportModels.isEmpty()) {
                    Toast.makeText(SupportTicketActivity.this, "No tickets yet", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SupportTicketActivity.this, "No Internet Available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // the adapter hides fields that arrive as "null"
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // An absent key and a JSON null both give "null"; for example {"remark": null} yields
        // "null" for the remark.
        return value == null || value.isJsonNull() ? "null" : value.getAsString();
    }
}
