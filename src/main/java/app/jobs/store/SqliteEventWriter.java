/*
 * Serves two callback roles over the same three untyped fields, with kind choosing what the fields
 * hold. As an EventStorage operation, apply() either reads event rows from a cursor into
 * StoredEvent objects (kind 2) or writes one event to SQLite (any other kind). The write path
 * stores the transport context, the event row, any payload chunks and the metadata rows. As a
 * Guard block, execute() persists an event through the scheduler's store and then schedules work
 * for its target. A payload is kept inline in the events row when it fits maxBlobBytes; otherwise
 * it goes to numbered event_payloads rows that the read path joins back in sequence order.
 */
package app.jobs.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.work.impl.WorkDatabase;

import encoding.PayloadEncoding;
import androidx.work.impl.foreground.ForegroundProcessor;
import persistence.EventStorage;
import persistence.StoredEvent;
import priority.Priorities;
import scheduling.EventScheduler;
import synchronization.Guard;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import transport.EventRecord;
import transport.Payload;
import transport.TransportEvent;
import transport.TransportTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqliteEventWriter implements Guard.GuardedBlock, EventStorage.Operation {
    /**
     * The cast type depends on kind: EventStorage for both apply() branches and EventScheduler for
     * execute(). first and second hold the target plus either the output list or the event.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    // Selects which operation apply() performs
    public final int kind;

    /**
     * Callers must pass objects whose types match what apply() or execute() casts them to for the
     * given kind, or a ClassCastException follows.
     */
    public SqliteEventWriter(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets kind 0 and keeps the handler, the task runner and workDatabase.workSpecDao() in the
     * shared fields.
     */
    public SqliteEventWriter(WorkDatabase workDatabase, ForegroundProcessor foregroundHandler, TaskExecutor taskRunner) {
        this.kind = 0;
        this.first = foregroundHandler;
        this.owner = taskRunner;
        this.second = workDatabase.workSpecDao();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Expects cursor columns in this order: 0 id, 1 transport name, 2 event millis, 3
            // uptime millis, 4 encoding name, 5 inline payload, 6 code, 7 inline flag.
            case 2: {
                EventStorage storage = (EventStorage) this.owner;
                List events = (List) this.first;
                TransportTarget target = (TransportTarget) this.second;
                Cursor cursor = (Cursor) obj;
                PayloadEncoding defaultEncoding = EventStorage.DEFAULT_ENCODING;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventRecord.Builder builder = new EventRecord.Builder();
                    // Metadata starts as an empty map because this branch reads no event_metadata
                    // rows.
                    builder.metadata = new HashMap<>();
                    builder.setTransportName(cursor.getString(1));
                    builder.setEventMillis(cursor.getLong(2));
                    builder.setUptimeMillis(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to DEFAULT_ENCODING.
                        PayloadEncoding encoding = encodingName == null ? EventStorage.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.payload = new Payload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? EventStorage.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Ordering by sequence_num makes the concatenation below restore the bytes
                        // in the order they were split.
                        Cursor query = storage.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList();
                            // Two passes: sum the chunk lengths first, then copy each chunk at a
                            // running offset. For example, chunks of 4, 4 and 2 bytes give a
                            // 10-byte array filled at offsets 0, 4 and 8.
                            int totalLength = 0;
                            while (query.moveToNext()) {
                                byte[] chunk = query.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            bytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading a blob throws.
                            query.close();
                        }
                        builder.payload = new Payload(encoding, bytes);
                    }
                    // A NULL code column leaves builder.code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    TransportEvent event = builder.build();
                    // Every row is appended to the caller's list with the same target. The method
                    // itself returns null.
                    events.add(new StoredEvent(eventId, target, event));
                }
                return null;
            }
            // Writes one event and returns its row id, or -1 when the database is already at or
            // over its size limit.
            default: {
                EventStorage storage = (EventStorage) this.owner;
                TransportTarget target = (TransportTarget) this.first;
                TransportEvent event = (TransportEvent) this.second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding defaultEncoding = EventStorage.DEFAULT_ENCODING;
                // Database size is page_size times page_count. For example, 4096 × 2560 =
                // 10,485,760 bytes, which meets a 10,485,760-byte limit and yields -1 with nothing
                // written.
                long pageCount = storage.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                Long result;
                if (storage.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= storage.config.getMaxStorageBytes()) {
                    // Storage limit reached
                    result = -1L;
                } else {
                    // An existing context row for the target is reused. Otherwise one is inserted
                    // with next_request_ms 0, and extras are Base64-encoded (flags 0) only when
                    // present.
                    Long existingContextId = storage.findContextId(database, target);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", target.getBackendName());
                        contentValues.put("priority", Integer.valueOf(Priorities.toValue(target.getPriority())));
                        contentValues.put("next_request_ms", 0);
                        if (target.getExtras() != null) {
                            contentValues.put("extras", Base64.encodeToString(target.getExtras(), 0));
                        }
                        contextId = database.insert("transport_contexts", null, contentValues);
                    }
                    int maxBlobSize = storage.config.getMaxBlobBytes();
                    byte[] payloadBytes = event.getPayload().bytes;
                    // The comparison is <=, so a payload of exactly maxBlobSize bytes still stays
                    // inline.
                    boolean inline = payloadBytes.length <= maxBlobSize;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(contextId));
                    contentValues2.put("transport_name", event.getTransportName());
                    contentValues2.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
                    contentValues2.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
                    contentValues2.put("payload_encoding", event.getPayload().encoding.name);
                    contentValues2.put("code", event.getCode());
                    contentValues2.put("num_attempts", 0);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    // Non-inline events keep an empty byte array in the payload column; the bytes
                    // live in event_payloads.
                    contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
                    long insert = database.insert("events", null, contentValues2);
                    if (!inline) {
                        // Oversized payloads are split into chunks of maxBlobSize bytes
                        int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxBlobSize));
                        for (int sequence = 1; sequence <= chunkCount; sequence++) {
                            // Sequence numbers start at 1. For example, 10 bytes with a limit of 4
                            // give ceil(2.5) = 3 chunks covering [0,4), [4,8) and [8,10).
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(sequence));
                            contentValues3.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, contentValues3);
                        }
                    }

                    // Each metadata entry becomes one event_metadata row keyed by the new event
                    // id.
                    for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, contentValues4);
                    }

                    result = insert;
                }
                return result;
            }
        }
    }

    @Override
    public Object execute() {
        EventScheduler scheduler = (EventScheduler) this.owner;
        TransportTarget target = (TransportTarget) this.first;
        TransportEvent event = (TransportEvent) this.second;
        scheduler.eventStore.persist(target, event);
        scheduler.workScheduler.schedule(target, 1);
        return null;
    }
}
