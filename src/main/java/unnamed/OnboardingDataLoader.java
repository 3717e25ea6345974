package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class OnboardingDataLoader {
   public final Context appContext;

   public OnboardingDataLoader(Context appContext) {
      this.appContext = appContext;
   }

   /**
    * Returns null when the file does not exist in the app's files directory. Otherwise the whole
    * file is parsed as a JSON object whose keys are the question ids.
    */
   public final Map<Integer, List<String>> loadOnboardingData() {
      File downloadFile = new File(this.appContext.getFilesDir(), "onboarding_data.json");
      if (!downloadFile.exists()) {
         return null;
      } else {
         String rawJson = FilesKt.readText(downloadFile, Charsets.UTF_8);
         Json json = Json.Default;
         KSerializer<Map<Integer, List<String>>> mapType = BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE), BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
         return json.decodeFromString(mapType, rawJson);
      }
   }
}
