/*
 * Coroutine body that loads up to three saved bitmaps for the current store and publishes each one
 * in two places: its own Compose state and a view model photo slot. Each file name is the
 * StoreData id from the settings state plus a fixed suffix, resolved through
 * OrderViewModel.getSavedImageFile. The images are handled independently, so a missing file leaves
 * only that state and slot unchanged while the others still load. invoke runs the whole load,
 * including decoding, synchronously on a copy made by create.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.model.settings.StoreData;
import app.viewmodel.OrderViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class LoadLogoImagesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel imageStore;
    public final Context context;
    public final MutableState logoState;
    public final MutableState stampState;
    public final MutableState signatureState;
    public final State settingsState;

    public LoadLogoImagesSuspend(OrderViewModel imageStore, Context context, MutableState logoState, MutableState stampState, MutableState signatureState, State settingsState, Continuation continuation) {
        super(2, continuation);
        this.imageStore = imageStore;
        this.context = context;
        this.logoState = logoState;
        this.stampState = stampState;
        this.signatureState = signatureState;
        this.settingsState = settingsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadLogoImagesSuspend(this.imageStore, this.context, this.logoState, this.stampState, this.signatureState, this.settingsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadLogoImagesSuspend instance = (LoadLogoImagesSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Log.d("xxxxxxxxxx", "x1");
        StringBuilder sb = new StringBuilder();
        // Example: a store with id 17 gives the name "17_logo"; the stamp and signature names
        // below are built the same way.
        sb.append(((StoreData) this.settingsState.getValue()).getId());
        sb.append("_logo");
        String logoName = sb.toString();
        OrderViewModel orderModel = this.imageStore;
        Context context = this.context;
        // getSavedImageFile is static and takes the Context, so the lookup does not go through the
        // view model instance; orderModel is used only for the setters.
        File file = OrderViewModel.getSavedImageFile(context, logoName);
        // A null result means no saved file under this name, and the logo state and the first
        // photo slot keep their previous values.
        if (file != null) {
            String path = file.getPath();
            // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null is
            // then written to both the state and the view model.
            Bitmap decodedBitmap = BitmapFactory.decodeFile(path);
            this.logoState.setValue(decodedBitmap);
            // The logo goes to the first photo slot, the stamp to the third and the signature to
            // the second, so slot order differs from load order.
            orderModel.setFirstPhoto(decodedBitmap);
        }
        StringBuilder stampBuilder = new StringBuilder();
        stampBuilder.append(((StoreData) this.settingsState.getValue()).getId());
        stampBuilder.append("_stamp");
        File stampFile = OrderViewModel.getSavedImageFile(context, stampBuilder.toString());
        if (stampFile != null) {
            String stampPath = stampFile.getPath();
            Bitmap stampBitmap = BitmapFactory.decodeFile(stampPath);
            this.stampState.setValue(stampBitmap);
            orderModel.setThirdPhoto(stampBitmap);
        }
        StringBuilder signatureBuilder = new StringBuilder();
        // The settings state is read again for each name. All three reads happen within this one
        // synchronous call, so they normally see the same id.
        signatureBuilder.append(((StoreData) this.settingsState.getValue()).getId());
        signatureBuilder.append("_signature");
        File signatureFile = OrderViewModel.getSavedImageFile(context, signatureBuilder.toString());
        if (signatureFile != null) {
            String signaturePath = signatureFile.getPath();
            Bitmap signatureBitmap = BitmapFactory.decodeFile(signaturePath);
            this.signatureState.setValue(signatureBitmap);
            orderModel.setSecondPhoto(signatureBitmap);
        }
        return Unit.INSTANCE;
    }
}
