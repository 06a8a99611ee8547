/*
 * Gson-built body of the app-list request, holding one list of App entries; the constructor
 * rejects a null list.
 */
package meme.real.no.fake.marcianito.button;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep stops shrinking from renaming the class or its field, which Gson maps by name.
 */
@Keep
public final class AppJSONResponse  {
    private final List<App> ey;

    public AppJSONResponse(List<App> ey) {
        Intrinsics.checkNotNullParameter(ey, "ey");
        this.ey = ey;
    }

    public final List<App> getEy() {
        return this.ey;
    }
}
