/*
 * Stand-in backend (see StandInServer): the app-wide calls, and the list of every area's handlers.
 */
package standin;

import static standin.StandInServer.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Handlers {

    static void register() {
        route("token/getToken.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                String token = UUID.randomUUID().toString().replace("-", "");
                Map<String, Object> row = new HashMap<>();
                row.put("token", token);
                row.put("imei", req.headers.get("imei"));
                row.put("createDate", now());
                table("tokens").add(row);
                Map<String, Object> reply = ok("");
                reply.put("token", token);
                return reply;
            }
        });
        route("security/getAppVersion.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                List<Map<String, Object>> versions = table("appVersions");
                if (versions.isEmpty()) {
                    return fail("没有版本信息");
                }
                Map<String, Object> reply = ok("");
                reply.put("appVersionRelease", versions.get(versions.size() - 1));
                return reply;
            }
        });

        // buyer account
        AccountHandlers.register();

        // buyer personal centre
        PcenterHandlers.register();

        // requirement and chat
        TradeHandlers.register(); // also buyer quotes, buyer orders, buyer home counts

        // buyer quotes

        // buyer orders

        // buyer home

        // seller quotes and orders
        SellerTradeHandlers.register(); // also seller home counters, bid notices, product applications

        // seller account, home, settings
        SellerAccountHandlers.register();

    }
}
