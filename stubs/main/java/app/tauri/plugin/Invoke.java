// Replaces the app framework's plug-in call (outside code): the caller's JSON arguments, and where
// the result goes back to.
package app.tauri.plugin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.function.Consumer;

public class Invoke {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final JSObject args;
    private final Consumer<JSObject> caller;

    public Invoke(JSObject args, Consumer<JSObject> caller) {
        this.args = args;
        this.caller = caller;
    }

    public <T> T parseArgs(Class<T> type) throws IOException {
        return MAPPER.readValue(args.toString(), type);
    }

    public void resolve(JSObject result) {
        caller.accept(result);
    }
}
