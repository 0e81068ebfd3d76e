// Stand-in backend (not the real service): what the server's route classes share: the State and Api they
// answer from (each class's register(...) makes one and routes its paths to its methods), and the live a
// request names.
package standin.server;

import com.google.gson.JsonObject;

abstract class Routes {

    final State st;
    final Api api;

    Routes(State st, Api api) {
        this.st = st;
        this.api = api;
    }

    /** The live whose id or live_id is given (404 when there is none). */
    JsonObject live(String id) {
        return api.jobs.live(id);
    }
}
