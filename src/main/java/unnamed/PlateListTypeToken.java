/*
 * Subclassing TypeToken captures ArrayList<NXToyBasePlate> as a runtime type, so Gson can
 * deserialize a JSON array into a list of plates.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.npaccount.auth.result.model.NXToyBasePlate;
import kr.co.callalin.npaccount.plate.NXToyPlateManager;

public class PlateListTypeToken extends TypeToken<ArrayList<NXToyBasePlate>> {
    final NXToyPlateManager plateManager;

    public PlateListTypeToken(NXToyPlateManager instance) {
        this.plateManager = instance; // 플레이트 매니저 인스턴스
    }

}
