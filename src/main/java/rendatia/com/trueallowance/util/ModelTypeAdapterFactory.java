/*
 * Gson type adapter factory that maps each listed model class to the adapter returned by that
 * class's static typeAdapter(gson) method. Gson calls create for each type it needs to read or
 * write; the first model class the requested type is assignable to decides the adapter, and any
 * other type gets null so Gson falls back to its other factories.
 */
package rendatia.com.trueallowance.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.AdditionalInfo;
import rendatia.com.trueallowance.data.model.AuthToken;
import rendatia.com.trueallowance.data.model.AuthToken3;
import rendatia.com.trueallowance.data.model.Basic;
import rendatia.com.trueallowance.data.model.Category;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.DataEnvelope;
import rendatia.com.trueallowance.data.model.ErrorMessage;
import rendatia.com.trueallowance.data.model.FastForwardSession;
import rendatia.com.trueallowance.data.model.IdHolder;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.LoginRequest;
import rendatia.com.trueallowance.data.model.Membership;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.MessageEnvelope2;
import rendatia.com.trueallowance.data.model.NestedDataEnvelope;
import rendatia.com.trueallowance.data.model.Notification;
import rendatia.com.trueallowance.data.model.Photo;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.ProfileInteractions;
import rendatia.com.trueallowance.data.model.ProfileStats;
import rendatia.com.trueallowance.data.model.ProfileTraits;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;

/**
 * GSON TypeAdapter factory that returns the type adapters of the app's models.
 */
@SuppressWarnings("ALL")
public final class ModelTypeAdapterFactory extends GsonAdapterFactory {
	/**
	 * Checks run top to bottom and the first match returns, so the order of the branches decides
	 * which adapter a type gets when it is assignable to more than one model class.
	 */
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// The raw type drops generic arguments, so every parameterization of a model shares one
		// adapter.
		Class<? super T> rawType = type.getRawType();

		// isAssignableFrom also matches subclasses, so a subclass of a listed model gets that
		// model's adapter unless another class it extends is checked earlier.
		if (TravelPlan2.class.isAssignableFrom(rawType)) {
			// The cast to TypeAdapter<T> is unchecked; the class-wide warning suppression covers
			// it.
			return (TypeAdapter<T>) TravelPlan2.typeAdapter(gson);
		}

		if (FastForwardSession.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) FastForwardSession.typeAdapter(gson);
		}

		if (AuthToken3.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) AuthToken3.typeAdapter(gson);
		}

		if (IdHolder.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) IdHolder.typeAdapter(gson);
		}

		if (Basic.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Basic.typeAdapter(gson);
		}

		if (LoginRequest.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) LoginRequest.typeAdapter(gson);
		}

		if (ProfileStats.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) ProfileStats.typeAdapter(gson);
		}

		if (Notification.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Notification.typeAdapter(gson);
		}

		if (Message.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Message.typeAdapter(gson);
		}

		if (LocationPair.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) LocationPair.typeAdapter(gson);
		}

		if (ProfileTraits.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) ProfileTraits.typeAdapter(gson);
		}

		if (UserProfile.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) UserProfile.typeAdapter(gson);
		}

		if (ProfileInteractions.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) ProfileInteractions.typeAdapter(gson);
		}

		// Message is checked earlier, so a type assignable to both Message and MessageEnvelope2
		// gets Message's adapter.
		if (MessageEnvelope2.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) MessageEnvelope2.typeAdapter(gson);
		}

		if (Membership.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Membership.typeAdapter(gson);
		}

		if (Conversation.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Conversation.typeAdapter(gson);
		}

		// NestedDataEnvelope comes before DataEnvelope, so a type assignable to both gets the
		// NestedDataEnvelope adapter.
		if (NestedDataEnvelope.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) NestedDataEnvelope.typeAdapter(gson);
		}

		if (Category.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Category.typeAdapter(gson);
		}

		if (AccessRequest.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) AccessRequest.typeAdapter(gson);
		}

		if (DataEnvelope.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) DataEnvelope.typeAdapter(gson);
		}

		if (ProfileAttachment.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) ProfileAttachment.typeAdapter(gson);
		}

		if (AdditionalInfo.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) AdditionalInfo.typeAdapter(gson);
		}

		if (Photo.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Photo.typeAdapter(gson);
		}

		// LocationPair is checked earlier, so a type assignable to both LocationPair and Location2
		// gets LocationPair's adapter.
		if (Location2.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) Location2.typeAdapter(gson);
		}

		if (ErrorMessage.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) ErrorMessage.typeAdapter(gson);
		}

		if (TravelRequest.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) TravelRequest.typeAdapter(gson);
		}

		// AuthToken comes after AuthToken3, so a type assignable to both gets AuthToken3's
		// adapter.
		if (AuthToken.class.isAssignableFrom(rawType)) {
			return (TypeAdapter<T>) AuthToken.typeAdapter(gson);
		}

		// Returning null tells Gson this factory does not handle the type, and Gson moves on to
		// the next registered factory.
		return null;
	}
}
