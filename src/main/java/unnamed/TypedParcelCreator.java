/*
 * Rebuilds objects from Android Parcels and creates typed arrays for them, choosing the type by
 * the int kind given at construction. createFromParcel and newArray switch on the same kind field.
 * Kinds 0 to 28 each pick one type, and any other value falls to the default branch, which is
 * ProfileUpdate in both methods. Some branches read values by position in a fixed order that must
 * mirror how they were written. The other branches use SafeParcelReader's format of an object
 * header plus tagged fields, which accepts reordered and unknown fields. The kind is the only
 * state an instance holds.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig$GifUrl;
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig$MusicUrl;
import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.model.SubscriptionCancellationReasons;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzahv;
import com.google.android.gms.internal.firebase_auth_api.zzaiz;
import com.google.firebase.Timestamp;
import com.google.firebase.perf.metrics.Trace;
import com.talsano.surveys.entities.survey.questions.SurveyPointImage;

import java.util.ArrayList;

/*
 * Parcelable creator shared by several types; the kind given at construction
 * selects which type is read and which array type is created.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Final, so one instance always produces the same type. Values 0 to 28 map to the numbered
     * branches; any other value, negative ones included, maps to the default branch.
     */
    public final int kind;

    /**
     * Accepts any int without checking; an out-of-range n is not rejected, it simply makes this
     * creator produce ProfileUpdate objects and ProfileUpdate arrays.
     */
    public TypedParcelCreator(int n) {
        super();
        this.kind = n;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position just
     * after it. Callers that read several values in a row rely on each branch consuming exactly
     * what was written. Positional branches misread or throw if the layout differs.
     * SafeParcelReader branches call ensureAtEnd, which throws SafeParcelReader.ParseException
     * when the read position does not land exactly on the declared end.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // The ParcelState constructor does its own reading, so this kind's layout is
                // defined there rather than here.
                return new ParcelState(parcel);
            }
            case 1: {
                // Three strings come first, then an int read as a boolean where any nonzero value
                // is true. Next is a presence int: 0 means the image holder was written as null
                // and nothing more is read; otherwise SurveyImageHolder.CREATOR reads it inline.
                // Java evaluates arguments left to right, which keeps this nested read order
                // matching the write order.
                return new SurveyAnswerItem(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt() != 0,
                        (SurveyImageHolder) (parcel.readInt() == 0 ? null
                                : SurveyImageHolder.CREATOR.createFromParcel(parcel)));
            }
            case 2: {
                // validateObjectHeader consumes the header and returns the absolute position where
                // this object ends; the loop below reads tagged fields until it reaches that
                // position.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Only field 2 carries data for this kind. Every other id is skipped by its
                    // encoded size, so extra fields from the writer do not derail the read.
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    // If field 2 appears twice, the later value wins. If it never appears, the
                    // holder is built with a null bundle.
                    bundle = SafeParcelReader.createBundle(parcel, header);
                }
                // Throws unless the loop stopped exactly at end, for example when a field's size
                // ran past the declared object length.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 3: {
                IndexedIntArray array = new IndexedIntArray();
                // start, end and the sorted flag are read before the element count, so the writer
                // must emit them in this same order.
                array.start = parcel.readInt();
                array.end = parcel.readInt();
                // Only an int of exactly 1 counts as true, so a stored 2 reads as false, unlike
                // the nonzero tests used in the kind 1 and kind 11 branches.
                array.sorted = parcel.readInt() == 1;
                int count = parcel.readInt();
                // With a count of 0 or less, no array is read and values is left unassigned. For a
                // count of 3, the stream continues with the length prefix that readIntArray checks
                // against the 3-slot array, followed by three ints; a mismatched prefix makes
                // readIntArray throw.
                if (count > 0) {
                    array.values = new int[count];
                    parcel.readIntArray(array.values);
                }
                return array;
            }
            case 4: {
                IndexedIntArrayState state = new IndexedIntArrayState();
                state.start = parcel.readInt();
                state.end = parcel.readInt();
                int offsetCount = parcel.readInt();
                // Both counts are stored even when zero or negative, but arrays are only allocated
                // and read for positive counts, so offsets and lookup stay unassigned in those
                // cases.
                state.offsetCount = offsetCount;
                if (offsetCount > 0) {
                    state.offsets = new int[offsetCount];
                    parcel.readIntArray(state.offsets);
                }
                int lookupCount = parcel.readInt();
                state.lookupCount = lookupCount;
                if (lookupCount > 0) {
                    state.lookup = new int[lookupCount];
                    parcel.readIntArray(state.lookup);
                }
                // These three flags use the same exactly-1 test as sorted in kind 3.
                state.reversed = parcel.readInt() == 1;
                state.fromEnd = parcel.readInt() == 1;
                state.rtl = parcel.readInt() == 1;
                // readArrayList returns an untyped list whose elements are unmarshalled with
                // IndexedIntArray's class loader, so IndexedIntArray values nested in the list can
                // be resolved.
                state.items = parcel.readArrayList(IndexedIntArray.class.getClassLoader());
                return state;
            }
            case 5: {
                // The Timestamp goes through readParcelable with this type's class loader;
                // readParcelable gives null when null was written, so the reasons object may hold
                // a null timestamp.
                return new SubscriptionCancellationReasons(parcel.readString(), parcel.createStringArrayList(),
                        (Timestamp) parcel.readParcelable(SubscriptionCancellationReasons.class.getClassLoader()));
            }
            case 6: {
                // Uses the same presence-int convention as kind 1: 0 yields a null image with no
                // further data, and anything else lets SurveyPointImage.CREATOR read the image
                // inline.
                return new SurveyImageHolder((SurveyPointImage) (parcel.readInt() == 0 ? null
                        : SurveyPointImage.CREATOR.createFromParcel(parcel)));
            }
            case 7: {
                // The ints are passed in the order read, so the writer's field order must follow
                // the IntTriplet constructor's parameter order.
                return new IntTriplet(parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
            case 8: {
                return new LongPair(parcel.readLong(), parcel.readLong());
            }
            case 9: {
                // Firebase Timestamp takes seconds as a long and nanoseconds as an int, so the
                // writer must emit the long before the int.
                return new Timestamp(parcel.readLong(), parcel.readInt());
            }
            case 10: {
                // Trace reads its own fields from the parcel, so this kind's layout lives in that
                // constructor.
                return new Trace(parcel, false);
            }
            case 11: {
                // Eighteen values in fixed order: four strings, three ints, an int-as-boolean, a
                // Timestamp, a string, another int-as-boolean, a string, a nullable Boolean, a
                // Timestamp, a string list, a Timestamp and two strings. The nullable Boolean uses
                // up to two ints. A leading 0 yields null and consumes only that int, while a
                // nonzero int followed by 0 yields Boolean.FALSE. Because the second int is
                // skipped for null, the writer must omit it too.
                return new UserInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                        parcel.readInt() != 0,
                        (Timestamp) parcel.readParcelable(UserInfo.class.getClassLoader()),
                        parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
                        (Timestamp) parcel.readParcelable(UserInfo.class.getClassLoader()),
                        parcel.createStringArrayList(),
                        (Timestamp) parcel.readParcelable(UserInfo.class.getClassLoader()),
                        parcel.readString(), parcel.readString());
            }
            case 12: {
                // The only content is one string; a string written as null reads back as null.
                return new VisionUpRemoteConfig$GifUrl(parcel.readString());
            }
            case 13: {
                return new VisionUpRemoteConfig$MusicUrl(parcel.readString());
            }
            case 14: {
                // The order is string, long, string, matching the constructor's parameter order.
                return new WorkoutTraining(parcel.readString(), parcel.readLong(), parcel.readString());
            }
            case 15: {
                // Fields are matched by id, not position, so they may arrive in any order. Any
                // field that is absent keeps the null, false or 0 initialised here.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String url = null;
                String bundleId = null;
                String storeId = null;
                String packageName = null;
                String minimumVersion = null;
                String languageCode = null;
                String linkDomain = null;
                String hostDomain = null;
                boolean installApp = false;
                boolean handleInApp = false;
                int requestType = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Ids 1 to 11 map in sequence onto the LinkSettings constructor parameters.
                    // Ids 5 and 7 are booleans, id 9 is an int, and the rest are strings.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            url = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 2:
                            bundleId = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 3:
                            storeId = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 4:
                            packageName = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 5:
                            installApp = SafeParcelReader.readBoolean(parcel, header);
                            continue;
                        case 6:
                            minimumVersion = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 7:
                            handleInApp = SafeParcelReader.readBoolean(parcel, header);
                            continue;
                        case 8:
                            languageCode = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 9:
                            requestType = SafeParcelReader.readInt(parcel, header);
                            continue;
                        case 10:
                            linkDomain = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 11:
                            hostDomain = SafeParcelReader.createString(parcel, header);
                            continue;
                        default:
                            // Ids outside 1 to 11 are skipped by their encoded size, so the loop
                            // still ends at the declared end.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LinkSettings(url, bundleId, storeId, packageName, installApp, minimumVersion,
                        handleInApp, languageCode, requestType, linkDomain, hostDomain);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String userId = null;
                String providerId = null;
                String email = null;
                String photoUrl = null;
                String displayName = null;
                String phoneNumber = null;
                String rawInfo = null;
                boolean emailVerified = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Field ids don't follow the constructor order here. Id 3 holds the display
                    // name and id 5 the email, yet the constructor takes email third and display
                    // name fifth. Changing either the ids or the constructor means keeping this
                    // mapping in step.
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            userId = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 2:
                            providerId = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 3:
                            displayName = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 4:
                            photoUrl = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 5:
                            email = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 6:
                            phoneNumber = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 7:
                            // emailVerified stays false when field 7 is absent; there is no
                            // separate not-set state.
                            emailVerified = SafeParcelReader.readBoolean(parcel, header);
                            continue;
                        case 8:
                            rawInfo = SafeParcelReader.createString(parcel, header);
                            continue;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthProviderInfo(userId, providerId, email, photoUrl, displayName, phoneNumber,
                        emailVerified, rawInfo);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Up to thirteen tagged fields are gathered into locals first. They are assigned
                // to the record only after ensureAtEnd succeeds, so a malformed parcel throws
                // before any AuthUserRecord is created.
                zzahv tokenResponse = null;
                String appName = null;
                String userType = null;
                ArrayList providerInfos = null;
                ArrayList<String> providerIds = null;
                String version = null;
                Boolean anonymous = null;
                AuthMetadata metadata = null;
                AuthAttachment attachment = null;
                AuthExtension extension = null;
                ArrayList entries = null;
                boolean newUser = false;
                AuthProviderInfo primaryInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            // createParcelable reads the nested object with the given CREATOR
                            // inside this field's size-bounded region, then moves the position to
                            // the field's end.
                            tokenResponse = SafeParcelReader.createParcelable(parcel, header, zzahv.CREATOR);
                            continue;
                        case 2:
                            primaryInfo = SafeParcelReader.createParcelable(parcel, header, AuthProviderInfo.CREATOR);
                            continue;
                        case 3:
                            appName = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 4:
                            userType = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 5:
                            // Field 5 is a list of AuthProviderInfo, while field 2 holds a single
                            // AuthProviderInfo stored separately as primaryInfo.
                            providerInfos = SafeParcelReader.createTypedList(parcel, header, AuthProviderInfo.CREATOR);
                            continue;
                        case 6:
                            providerIds = SafeParcelReader.createStringList(parcel, header);
                            continue;
                        case 7:
                            version = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 8:
                            // A Boolean object rather than a primitive, so a missing field 8
                            // leaves null, which stays distinguishable from false.
                            anonymous = SafeParcelReader.readBooleanObject(parcel, header);
                            continue;
                        case 9:
                            metadata = SafeParcelReader.createParcelable(parcel, header, AuthMetadata.CREATOR);
                            continue;
                        case 10:
                            // newUser is a primitive and defaults to false when field 10 is
                            // absent.
                            newUser = SafeParcelReader.readBoolean(parcel, header);
                            continue;
                        case 11:
                            attachment = SafeParcelReader.createParcelable(parcel, header, AuthAttachment.CREATOR);
                            continue;
                        case 12:
                            extension = SafeParcelReader.createParcelable(parcel, header, AuthExtension.CREATOR);
                            continue;
                        case 13:
                            entries = SafeParcelReader.createTypedList(parcel, header, AuthEntry.CREATOR);
                            continue;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The record has no constructor taking these values; it is filled field by field,
                // and fields whose tags were missing keep the defaults above.
                AuthUserRecord user = new AuthUserRecord();
                user.tokenResponse = tokenResponse;
                user.primaryInfo = primaryInfo;
                user.appName = appName;
                user.userType = userType;
                user.providerInfos = providerInfos;
                user.providerIds = providerIds;
                user.version = version;
                user.anonymous = anonymous;
                user.metadata = metadata;
                user.newUser = newUser;
                user.attachment = attachment;
                user.extension = extension;
                user.entries = entries;
                return user;
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Field 1 is lastSignInTime and field 2 is creationTime, and the constructor takes
                // them in that order; either one defaults to 0 when absent.
                long lastSignInTime = 0L;
                long creationTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        creationTime = SafeParcelReader.readLong(parcel, header);
                        continue;
                    }
                    lastSignInTime = SafeParcelReader.readLong(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthMetadata(lastSignInTime, creationTime);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Has the same single-string shape as kind 26 but builds StringEntry; a missing
                // field 1 gives a null value.
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    value = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringEntry(value);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                // Ids 1 and 2 map to the two constructor arguments in order, and a missing id
                // leaves that string null.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        second = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    first = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringPair(first, second);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                // Ids 1, 2 and 3 map to the three constructor arguments in order, and every other
                // id is skipped.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                                continue;
                            }
                            third = SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        second = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    first = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthEntry(first, second, third);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList factors = null;
                AuthSessionInfo sessionInfo = null;
                String name = null;
                AuthAttachment attachment = null;
                AuthUserRecord user = null;
                ArrayList tokenFactors = null;
                // FactorInfo and TokenFactorInfo lists come from separate fields, 1 and 6. The
                // nested AuthUserRecord at field 5 is read through its own CREATOR within that
                // field's bounded region.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1:
                            factors = SafeParcelReader.createTypedList(parcel, header, FactorInfo.CREATOR);
                            continue;
                        case 2:
                            sessionInfo = SafeParcelReader.createParcelable(parcel, header, AuthSessionInfo.CREATOR);
                            continue;
                        case 3:
                            name = SafeParcelReader.createString(parcel, header);
                            continue;
                        case 4:
                            attachment = SafeParcelReader.createParcelable(parcel, header, AuthAttachment.CREATOR);
                            continue;
                        case 5:
                            user = SafeParcelReader.createParcelable(parcel, header, AuthUserRecord.CREATOR);
                            continue;
                        case 6:
                            tokenFactors = SafeParcelReader.createTypedList(parcel, header, TokenFactorInfo.CREATOR);
                            continue;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthSession(factors, sessionInfo, name, attachment, user, tokenFactors);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String email = null;
                String password = null;
                String link = null;
                String token = null;
                boolean linkFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    // Ids 1, 2, 4, 5 and 6 are read. Id 3 has no branch, so it is skipped like any
                    // unknown id and never reaches AuthCredentialData.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                        continue;
                                    }
                                    token = SafeParcelReader.createString(parcel, header);
                                    continue;
                                }
                                // The field 5 boolean is passed last to the constructor, after the
                                // field 6 token, so id order and argument order differ here.
                                linkFlag = SafeParcelReader.readBoolean(parcel, header);
                                continue;
                            }
                            link = SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        password = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    email = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthCredentialData(email, password, link, token, linkFlag);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String sessionId = null;
                String hint = null;
                ArrayList factors = null;
                ArrayList tokenFactors = null;
                AuthUserRecord user = null;
                // In this kind, FactorInfo is field 3 and TokenFactorInfo is field 4, unlike kind
                // 22 where they are fields 1 and 6. Each record type has its own numbering.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                        continue;
                                    }
                                    user = SafeParcelReader.createParcelable(parcel, header, AuthUserRecord.CREATOR);
                                    continue;
                                }
                                tokenFactors = SafeParcelReader.createTypedList(parcel, header, TokenFactorInfo.CREATOR);
                                continue;
                            }
                            factors = SafeParcelReader.createTypedList(parcel, header, FactorInfo.CREATOR);
                            continue;
                        }
                        hint = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    sessionId = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Built by assigning fields after ensureAtEnd, so an invalid parcel throws before
                // the object exists.
                AuthSessionInfo info = new AuthSessionInfo();
                info.sessionId = sessionId;
                info.hint = hint;
                info.factors = factors;
                info.tokenFactors = tokenFactors;
                info.user = user;
                return info;
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String displayName = null;
                String phoneNumber = null;
                long enrollmentTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                    continue;
                                }
                                phoneNumber = SafeParcelReader.createString(parcel, header);
                                continue;
                            }
                            enrollmentTime = SafeParcelReader.readLong(parcel, header);
                            continue;
                        }
                        displayName = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    id = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes enrollmentTime first even though it is field 3; the
                // strings come from ids 1, 2 and 4.
                return new FactorInfo(enrollmentTime, id, displayName, phoneNumber);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String value = null;
                // Has the same single-string shape as kind 19 but yields StringHolder; a missing
                // field 1 gives null.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        continue;
                    }
                    value = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringHolder(value);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String displayName = null;
                zzaiz tokenInfo = null;
                long enrollmentTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                    continue;
                                }
                                // Field 4 is read with zzaiz's own CREATOR inside the field's
                                // bounded region.
                                tokenInfo = SafeParcelReader.createParcelable(parcel, header, zzaiz.CREATOR);
                                continue;
                            }
                            enrollmentTime = SafeParcelReader.readLong(parcel, header);
                            continue;
                        }
                        displayName = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    id = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order matches ids 1 to 4: id, display name, enrollment time, then the
                // token info.
                return new TokenFactorInfo(id, displayName, enrollmentTime, tokenInfo);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String key = null;
                String value = null;
                // Field 1 becomes the key and field 2 the value, and either one stays null when
                // absent.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            continue;
                        }
                        value = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    key = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new KeyValueEntry(key, value);
            }
            default: {
                // Reached for every kind outside 0 to 28. Fields 2 to 5 are read; field 1 and all
                // others are skipped by size.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Uri uri = null;
                boolean nameCleared = false;
                String displayName = null;
                String photoUrl = null;
                boolean photoCleared = false;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                    continue;
                                }
                                photoCleared = SafeParcelReader.readBoolean(parcel, header);
                                continue;
                            }
                            nameCleared = SafeParcelReader.readBoolean(parcel, header);
                            continue;
                        }
                        photoUrl = SafeParcelReader.createString(parcel, header);
                        continue;
                    }
                    displayName = SafeParcelReader.createString(parcel, header);
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                ProfileUpdate update = new ProfileUpdate();
                update.displayName = displayName;
                update.photoUrl = photoUrl;
                update.nameCleared = nameCleared;
                update.photoCleared = photoCleared;
                // photoUri is parsed only when photoUrl is non-null and non-empty; otherwise it
                // takes uri, which keeps its initial null. For example, a photoUrl of "" gives a
                // null photoUri, while a non-empty string is handed to Uri.parse.
                update.photoUri = !TextUtils.isEmpty(photoUrl) ? Uri.parse(photoUrl) : uri;
                return update;
            }
        }
    }

    /**
     * Creates the typed array that Parcel needs when reading arrays of these objects. For each
     * kind, the element type must match what createFromParcel returns, or storing a result into
     * the array throws ArrayStoreException. Elements start as null, and a negative n throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int n) {
        switch (this.kind) {
            case 0: {
                return new ParcelState[n];
            }
            case 1: {
                return new SurveyAnswerItem[n];
            }
            case 2: {
                return new BundleHolder[n];
            }
            case 3: {
                return new IndexedIntArray[n];
            }
            case 4: {
                return new IndexedIntArrayState[n];
            }
            case 5: {
                return new SubscriptionCancellationReasons[n];
            }
            case 6: {
                return new SurveyImageHolder[n];
            }
            case 7: {
                return new IntTriplet[n];
            }
            case 8: {
                return new LongPair[n];
            }
            case 9: {
                return new Timestamp[n];
            }
            case 10: {
                return new Trace[n];
            }
            case 11: {
                return new UserInfo[n];
            }
            case 12: {
                return new VisionUpRemoteConfig$GifUrl[n];
            }
            case 13: {
                return new VisionUpRemoteConfig$MusicUrl[n];
            }
            case 14: {
                return new WorkoutTraining[n];
            }
            case 15: {
                return new LinkSettings[n];
            }
            case 16: {
                return new AuthProviderInfo[n];
            }
            case 17: {
                return new AuthUserRecord[n];
            }
            case 18: {
                return new AuthMetadata[n];
            }
            case 19: {
                return new StringEntry[n];
            }
            case 20: {
                return new StringPair[n];
            }
            case 21: {
                return new AuthEntry[n];
            }
            case 22: {
                return new AuthSession[n];
            }
            case 23: {
                return new AuthCredentialData[n];
            }
            case 24: {
                return new AuthSessionInfo[n];
            }
            case 25: {
                return new FactorInfo[n];
            }
            case 26: {
                return new StringHolder[n];
            }
            case 27: {
                return new TokenFactorInfo[n];
            }
            case 28: {
                return new KeyValueEntry[n];
            }
            // Uses the same fallback as createFromParcel, so any kind outside 0 to 28 gives
            // ProfileUpdate arrays.
            default: {
                return new ProfileUpdate[n];
            }
        }
    }
}
