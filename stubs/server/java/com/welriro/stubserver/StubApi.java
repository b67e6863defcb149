// Stand-in for the app's REST backend: the endpoint handlers and the in-memory data behind them.
package com.welriro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.welriro.stubserver.StubServer.ApiException;
import com.welriro.stubserver.StubServer.Reply;
import com.welriro.stubserver.StubServer.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

/** Not thread-safe on its own: StubServer calls every handler under one lock. */
final class StubApi {
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

    private final JsonArray states, cities, brands, vendors;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> customerOtps = new HashMap<>(), vendorOtps = new HashMap<>();
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<Integer, Subscription> subscriptions = new LinkedHashMap<>();
    private final List<Absence> absences = new ArrayList<>();
    private final Map<String, Bill> billsByKey = new HashMap<>();
    private final Map<Integer, Bill> billsById = new HashMap<>();
    private int nextCustomerId = 1, nextSubscriptionId = 1, nextBillId = 1;

    StubApi() {
        JsonObject fixed;
        try (InputStream in = StubApi.class.getResourceAsStream("/stub-data.json")) {
            Objects.requireNonNull(in, "Resource /stub-data.json is not on the classpath");
            fixed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        states = fixed.getAsJsonArray("states");
        cities = fixed.getAsJsonArray("cities");
        brands = fixed.getAsJsonArray("brands");
        vendors = fixed.getAsJsonArray("vendors");
    }

    Reply customerSendOtp(Request req) {
        String phone = need(req.form("phone"), "phone");
        found(customerByPhone(phone), 404, "Customer not found");
        return sendOtp(customerOtps, phone);
    }

    Reply customerVerifyOtp(Request req) {
        String phone = need(req.form("phone"), "phone");
        String otp = need(req.form("otp"), "otp");
        Customer c = found(customerByPhone(phone), 404, "Customer not found");
        checkOtp(customerOtps, phone, otp);
        return Reply.ok("Login successful").put("token", newToken()).put("customer", c);
    }

    Reply vendorSendOtp(Request req) {
        String phone = need(req.form("phone"), "phone");
        found(vendorByPhone(phone), 404, "Vendor not found");
        return sendOtp(vendorOtps, phone);
    }

    Reply vendorLogin(Request req) {
        JsonObject j = req.json();
        String phone = need(str(j, "phone"), "phone");
        String otp = need(str(j, "otp"), "otp");
        JsonObject vendor = found(vendorByPhone(phone), 404, "Vendor not found");
        checkOtp(vendorOtps, phone, otp);
        return Reply.ok("Login successful").put("token", newToken()).put("vendor", vendor);
    }

    private Reply sendOtp(Map<String, String> otps, String phone) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, otp);
        return Reply.ok("OTP sent").put("otp", otp);
    }

    /** Checks and uses up the OTP last sent to the phone. */
    private static void checkOtp(Map<String, String> otps, String phone, String otp) {
        if (!otp.equals(otps.get(phone))) {
            throw new ApiException(401, "Invalid OTP");
        }
        otps.remove(phone);
    }

    Reply register(Request req) {
        Customer c;
        try {
            c = StubServer.GSON.fromJson(req.json(), Customer.class);
        } catch (JsonParseException e) {
            throw new ApiException(400, "Invalid customer: " + e.getMessage());
        }
        c.phone = c.phone == null ? "" : c.phone.trim();
        c.email = c.email == null ? null : c.email.trim();
        JsonObject errors = new JsonObject();
        if (c.phone.isEmpty()) {
            errors.add("phone", list("The phone field is required."));
        } else if (customerByPhone(c.phone) != null) {
            errors.add("phone", list("The phone has already been taken."));
        }
        String email = c.email;
        if (email != null && !email.isEmpty()
                && customers.values().stream().anyMatch(o -> email.equalsIgnoreCase(o.email))) {
            errors.add("email", list("The email has already been taken."));
        }
        if (errors.size() > 0) {
            return new Reply(422, false, "The given data was invalid.").put("error", errors);
        }
        c.id = nextCustomerId++;
        customers.put(c.id, c);
        return Reply.ok("Customer registered").put("customer", c);
    }

    Reply states(Request req) {
        return Reply.ok("States fetched").put("data", states);
    }

    Reply brands(Request req) {
        return Reply.ok("Brands fetched").put("data", brands);
    }

    Reply cities(Request req) {
        int stateId = found(find(states, req.path.get(0)), 404, "State not found").get("id").getAsInt();
        JsonArray data = new JsonArray();
        cities.forEach(city -> {
            if (city.getAsJsonObject().get("state_id").getAsInt() == stateId) {
                data.add(city);
            }
        });
        if (data.isEmpty()) {
            return new Reply(200, false, "No cities found for this state").put("data", data);
        }
        return Reply.ok("Cities fetched").put("data", data);
    }

    Reply subscribe(Request req) {
        JsonObject j = req.json();
        String customerId = need(str(j, "customer_id"), "customer_id");
        String brandId = need(str(j, "brand_id"), "brand_id");
        LocalDate start = date(str(j, "start_date"), "start_date");
        Subscription s = new Subscription();
        s.customer_id = String.valueOf(customer(customerId, 422).id);
        s.brand_id = brand(brandId).get("id").getAsString();
        s.id = nextSubscriptionId++;
        s.start_date = start.toString();
        s.status = "active";
        s.created_at = now();
        s.updated_at = s.created_at;
        subscriptions.put(s.id, s);
        return Reply.ok("Subscription created").put("data", s);
    }

    Reply stopSubscription(Request req) {
        Subscription s = found(subscriptions.get(parseId(req.path.get(0))), 404, "Subscription not found");
        LocalDate stop = date(req.query.get("stop_date"), "stop_date");
        if (stop.isBefore(LocalDate.parse(s.start_date))) {
            throw new ApiException(422, "stop_date is before the subscription's start_date");
        }
        s.stop_date = stop.toString();
        s.status = "stopped";
        s.updated_at = now();
        return Reply.ok("Subscription stopped").put("data", s);
    }

    Reply customerSubscriptions(Request req) {
        Customer c = customer(req.path.get(0), 404);
        JsonArray data = new JsonArray();
        addSubscriptionRows(c, data);
        return Reply.ok("Subscriptions fetched").put("data", data);
    }

    Reply vendorSubscriptions(Request req) {
        JsonArray data = new JsonArray();
        vendorCustomers(req.path.get(0)).forEach(c -> addSubscriptionRows(c, data));
        return Reply.ok("Subscriptions fetched").put("data", data);
    }

    private void addSubscriptionRows(Customer c, JsonArray data) {
        for (Subscription s : subscriptions.values()) {
            if (s.customer_id.equals(String.valueOf(c.id))) {
                JsonObject row = StubServer.GSON.toJsonTree(s).getAsJsonObject();
                row.addProperty("customer_name", c.name);
                row.addProperty("customer_email", c.email);
                row.addProperty("customer_mobile", c.phone);
                row.addProperty("brand_name", brand(s.brand_id).get("name").getAsString());
                data.add(row);
            }
        }
    }

    Reply notReceived(Request req) {
        JsonObject j = req.json();
        LocalDate day = date(str(j, "date"), "date");
        addAbsence(j, day, day);
        return Reply.ok("Not received product reported");
    }

    Reply notRequired(Request req) {
        JsonObject j = req.json();
        LocalDate from = date(str(j, "start_date"), "start_date");
        LocalDate to = date(str(j, "end_date"), "end_date");
        if (to.isBefore(from)) {
            throw new ApiException(422, "end_date is before start_date");
        }
        addAbsence(j, from, to);
        return Reply.ok("Product not required reported");
    }

    private void addAbsence(JsonObject j, LocalDate from, LocalDate to) {
        Absence a = new Absence();
        a.customerId = customer(need(str(j, "customer_id"), "customer_id"), 422).id;
        a.brandId = brand(need(str(j, "brand_id"), "brand_id")).get("id").getAsInt();
        a.from = from;
        a.to = to;
        absences.add(a);
    }

    Reply customerBills(Request req) {
        JsonArray data = new JsonArray();
        billsFor(customer(req.path.get(0), 404)).forEach(data::add);
        return Reply.ok("Bills fetched").put("data", data);
    }

    Reply vendorBills(Request req) {
        JsonArray data = new JsonArray();
        for (Customer c : vendorCustomers(req.path.get(0))) {
            for (JsonObject row : billsFor(c)) {
                if (row.get("status").getAsString().equals("paid")) {
                    row.addProperty("customer_name", c.name);
                    data.add(row);
                }
            }
        }
        return Reply.ok("Bills fetched").put("data", data);
    }

    private List<Customer> vendorCustomers(String vendor) {
        Integer vendorId = found(find(vendors, vendor), 404, "Vendor not found").get("id").getAsInt();
        return customers.values().stream().filter(c -> vendorId.equals(parseId(c.vendor_id)))
                .collect(Collectors.toList());
    }

    Reply payBill(Request req) {
        Bill bill = found(billsById.get(parseId(need(req.form("bill_id"), "bill_id"))), 404, "Bill not found");
        // Recompute the customer's bills so the amount is current and the bill still applies.
        Customer c = customers.get(Integer.valueOf(subscriptions.get(bill.subscriptionId).customer_id));
        if (billsFor(c).stream().noneMatch(row -> row.get("id").getAsInt() == bill.id)) {
            throw new ApiException(404, "Bill not found");
        }
        if (bill.paid) {
            throw new ApiException(422, "Bill already paid");
        }
        bill.paid = true;
        return Reply.ok("Payment successful");
    }

    /**
     * One row per subscription and calendar month from its start month up to its stop date or today,
     * whichever comes first. A paid bill keeps the amount it had when it was paid.
     */
    private List<JsonObject> billsFor(Customer c) {
        List<JsonObject> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Subscription s : subscriptions.values()) {
            if (!s.customer_id.equals(String.valueOf(c.id))) {
                continue;
            }
            JsonObject brand = brand(s.brand_id);
            BigDecimal price = new BigDecimal(brand.get("price").getAsString());
            LocalDate start = LocalDate.parse(s.start_date);
            LocalDate end = s.stop_date == null ? today : LocalDate.parse(s.stop_date);
            end = end.isAfter(today) ? today : end;
            for (YearMonth m = YearMonth.from(start); !m.isAfter(YearMonth.from(end)); m = m.plusMonths(1)) {
                LocalDate from = start.isAfter(m.atDay(1)) ? start : m.atDay(1);
                LocalDate to = end.isBefore(m.atEndOfMonth()) ? end : m.atEndOfMonth();
                if (from.isAfter(to)) {
                    continue;
                }
                int days = 0;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    days += absent(c.id, Integer.parseInt(s.brand_id), d) ? 0 : 1;
                }
                Bill bill = billsByKey.computeIfAbsent(s.id + ":" + m, k -> newBill(s.id));
                if (!bill.paid) {
                    bill.amount = price.multiply(BigDecimal.valueOf(days)).stripTrailingZeros().toPlainString();
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", bill.id);
                row.addProperty("customer_id", s.customer_id);
                row.addProperty("brand_id", s.brand_id);
                row.addProperty("brand_name", brand.get("name").getAsString());
                row.addProperty("billing_month", m.atDay(1).toString());
                row.addProperty("total_amount", bill.amount);
                row.addProperty("status", bill.paid ? "paid" : "unpaid");
                rows.add(row);
            }
        }
        return rows;
    }

    private Bill newBill(int subscriptionId) {
        Bill bill = new Bill();
        bill.id = nextBillId++;
        bill.subscriptionId = subscriptionId;
        billsById.put(bill.id, bill);
        return bill;
    }

    private boolean absent(int customerId, int brandId, LocalDate day) {
        return absences.stream().anyMatch(a -> a.customerId == customerId && a.brandId == brandId
                && !day.isBefore(a.from) && !day.isAfter(a.to));
    }

    private Customer customerByPhone(String phone) {
        return customers.values().stream().filter(c -> c.phone.equals(phone)).findFirst().orElse(null);
    }

    private JsonObject vendorByPhone(String phone) {
        return vendors.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(v -> v.get("phone").getAsString().equals(phone)).findFirst().orElse(null);
    }

    private Customer customer(String id, int errorCode) {
        return found(customers.get(parseId(id)), errorCode, "Customer not found");
    }

    private JsonObject brand(String id) {
        return found(find(brands, id), 422, "Brand not found");
    }

    private static JsonObject find(JsonArray list, String id) {
        Integer key = parseId(id);
        return list.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(o -> key != null && o.get("id").getAsInt() == key).findFirst().orElse(null);
    }

    private static <T> T found(T value, int errorCode, String message) {
        if (value == null) {
            throw new ApiException(errorCode, message);
        }
        return value;
    }

    private static Integer parseId(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String need(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(400, "The " + name + " field is required.");
        }
        return value.trim();
    }

    private static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static LocalDate date(String value, String name) {
        try {
            return LocalDate.parse(need(value, name), DATE);
        } catch (DateTimeParseException e) {
            throw new ApiException(400, "The " + name + " is not a valid date (yyyy-M-d).");
        }
    }

    private static JsonArray list(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** Field names are the JSON keys of the app's CustomerRequest and customer object. */
    private static final class Customer {
        int id;
        String phone, name, email, address, latitude, longitude, city_id, state_id, vendor_id;
    }

    private static final class Subscription {
        int id;
        String customer_id, brand_id, start_date, stop_date, status, created_at, updated_at;
    }

    /** A not-required range, or a single not-received day (from == to). */
    private static final class Absence {
        int customerId, brandId;
        LocalDate from, to;
    }

    private static final class Bill {
        int id, subscriptionId;
        boolean paid;
        String amount;
    }
}
