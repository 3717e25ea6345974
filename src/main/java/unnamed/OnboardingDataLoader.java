package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

public final class OnboardingDataLoader {
   public final Context appContext;

   public OnboardingDataLoader(Context appContext) {
      this.appContext = appContext;
   }

   /**
    * Returns null when the file does not exist in the app's files directory. Otherwise the whole
    * file is parsed as a JSON object with string keys.
    */
   public final Map loadOnboardingData() {
      File downloadFile = new File(this.appContext.getFilesDir(), "onboarding_data.json");
      if (!downloadFile.exists()) {
         return null;
      } else {
         String rawJson = FileUtils.readText(downloadFile);
         JsonMapper json = JsonMapper.INSTANCE;
         MapType mapType = new MapType(StringTypeAdapter.INSTANCE, new ValueTypeAdapter(ValueElementSerializer.INSTANCE));
         Object decoded = json.fromJson(mapType, rawJson);
         return (Map) decoded;
      }
   }
}
