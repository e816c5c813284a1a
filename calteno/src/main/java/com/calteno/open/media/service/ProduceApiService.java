/*
 * Serves the producer role, the matrix account and the producer entry panel to other modules
 * through the service interfaces. It reads the current role from ProducerRoleManager and the
 * selected matrix account from stored preferences. Producer page launches are forwarded as Flutter
 * events. Account selections coming back from Flutter are passed to registered listeners. The
 * listener list is static, so all instances share it.
 */
package com.calteno.open.media.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.draft.MatrixAccountEntity;
import com.calteno.open.service.module.services.feeds.IInteractiveService;
import com.calteno.open.service.module.services.produce.AccountChangeListener;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.produce.flutter.channel.produce.entry.ProducerEntryView;
import com.calteno.produce.flutter.channel.produce.entry.ProducerRole;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.JsonUtils;
import unnamed.ProducerRoleManager;
import unnamed.SharedPrefsProvider;
import unnamed.FlutterEventHub;
import unnamed.Logger4;
import unnamed.StringUtils5;

@AutoService({IProduceService.class, IInteractiveService.class})
public class ProduceApiService implements IProduceService
{
    // A copy-on-write list lets listeners register or unregister while notifySelectedAccountChange
    // is iterating over it.
    public static List<AccountChangeListener> accountChangeListeners = new CopyOnWriteArrayList();

    @Override
    public int getCurrentAccountType()
    {
        ProducerRole producerRole = ProducerRoleManager.getInstance().getCurrentRole();
        // Falls back to account type 1 while no role has been loaded.
        return producerRole != null ? producerRole.accountType : 1;
    }

    @Nullable
    @Override
    public String getCurrentMatrixAccount()
    {
        SharedPreferences sharedPreferences =
                SharedPrefsProvider.getPreferencesByName("mobile_produce");
        // The account is stored as a JSON string. An empty value, or JSON that can't be parsed
        // into an entity, yields null rather than an id.
        String produceMatrixData = sharedPreferences.getString("key_produce_matrix_data", "");
        if (StringUtils5.isEmpty(produceMatrixData))
        {
            return null;
        }
        MatrixAccountEntity matrixAccountEntity =
                JsonUtils.fromJson(produceMatrixData, MatrixAccountEntity.class);
        if (matrixAccountEntity == null)
        {
            return null;
        }
        return matrixAccountEntity.matrixId;
    }

    @Nullable
    @Override
    public String getCurrentProducerRole()
    {
        return JsonUtils.toJson(ProducerRoleManager.getInstance().getCurrentRole());
    }

    @NonNull
    @Override
    public View getInteractivePanelExtraView(
            @NonNull Context context,
            @Nullable Map<String, String> args,
            @Nullable IInteractiveService.OnPanelExtraViewCallback onPanelExtraViewCallback)
    {
        // A new view is built on each call, carrying the caller's callback and arguments.
        ProducerEntryView producerEntryView = new ProducerEntryView(context);
        producerEntryView.setOnPanelExtraViewCallback(onPanelExtraViewCallback);
        producerEntryView.setArgs(args);
        return producerEntryView;
    }

    @Override
    public String getPanelExtraViewLogo()
    {
        return ProducerRoleManager.getInstance().getCurrentLogoUrl();
    }

    @Override
    public void init()
    {
        ProducerRoleManager.getInstance().init();
    }

    @Override
    public boolean isPanelExtraDataReady()
    {
        // The panel counts as ready once a current role exists. onRetryLoading uses the same test.
        return ProducerRoleManager.getInstance().getCurrentRole() != null;
    }

    @Override
    public void launchProducePage(String produceEntrance, String matrixAccountEntityJson)
    {
        // These two values reach Flutter as the arguments of one event, under fixed keys.
        Map<String, String> args = new HashMap();
        args.put("produce_entrance", produceEntrance);
        args.put("matrix_account_json", matrixAccountEntityJson);
        FlutterEventHub.sendEvent("produce_enter_api", args);
    }

    @Override
    public void notifySelectedAccountChange(Map mapObj)
    {
        Logger4.info("ProduceApiService", "矩阵号flutter选择account数据回调");
        if (mapObj == null || mapObj.isEmpty())
        {
            return;
        }

        // Only a String under "data" is handled. It is parsed as the selected account, and its
        // matrix id goes to every listener. Any other value, or JSON that fails to parse, is
        // ignored.
        Object obj = mapObj.get("data");
        if (obj instanceof String)
        {
            MatrixAccountEntity matrixAccountEntity =
                    JsonUtils.fromJson((String) obj, MatrixAccountEntity.class);
            if (matrixAccountEntity == null)
            {
                return;
            }
            for (AccountChangeListener listener : accountChangeListeners)
            {
                listener.onUpdateAccountChange(matrixAccountEntity.matrixId);
            }
        }
    }

    @Override
    public void onRetryLoading()
    {
        if (!isPanelExtraDataReady())
        {
            // The reload is requested only while no role is loaded. Whether it runs depends on the
            // login check inside reloadIfLoggedIn.
            ProducerRoleManager.getInstance().reloadIfLoggedIn();
        }
    }

    @Override
    public void registerAccountChangeListener(AccountChangeListener accountChangeListener)
    {
        // A null listener, or one that is already registered, is ignored. This keeps each listener
        // notified only once.
        if (accountChangeListener != null && !accountChangeListeners.contains(accountChangeListener))
        {
            accountChangeListeners.add(accountChangeListener);
        }
    }

    @Override
    public void unRegisterAccountChangeListener(AccountChangeListener accountChangeListener)
    {
        if (accountChangeListener != null)
        {
            accountChangeListeners.remove(accountChangeListener);
        }
    }
}
