package app.listeners;

import com.ai.postermaker.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * <b>Description:</b><br>
 * This class extends ParamRequest to handle the request for package information.
 * It is used to send a request to the server with the package name.
 * The server then returns a response.
 *
 * <p>
 * <b>Usage:</b><br>
 * This class is used to send a request to the server with the package name.
 * The server then returns a response.
 * It is used to get the package information from the server.
 * </p>
 */
public final class PackageInfoRequest extends ParamRequest {
    public final SplashActivity activity;

    /**
     * The server reply goes to SplashConfigListener and failures go to SplashErrorListener.
     */
    public PackageInfoRequest(SplashActivity activity,
                              SplashConfigListener listener, SplashErrorListener errorListener) {
        super(1, "https://config.example/videoediting/videoeditorstudio.php", listener, errorListener);
        this.activity = activity;

    }

    /**
     * This method is used to get the parameters for the request.
     * @return The parameters for the request.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The only parameter is this app's package name. It is read each time getParams runs.
        params.put("package", this.activity.getPackageName());

        return params;
    }
}
