/*
 * Builds a new note from content shared into the activity: a "text/plain" intent supplies the
 * note's title and body from its extras, and any other intent is read as an iCalendar stream from
 * its data URI. The import parses with ical4j using property and parameter registries built here,
 * takes the first VEVENT, folds its location and URL into the description, binds the note and
 * records the event's start under the note's id. If opening or parsing throws, the error is logged
 * and the shared file is attached to an empty note instead. Only when that fallback also throws
 * does the user see an error message. init must assign the id before either path runs, since the
 * event and the attachment both take it.
 */
package com.torvero.tonote.details

import android.content.Intent
import androidx.core.net.toFile
import com.torvero.tonote.model.notes.AttachmentWithPath
import com.torvero.tonote.model.notes.Event
import com.torvero.tonote.model.notes.Note
import app.logging.Logger
import com.torvero.tonote.R.string as StringRes
import app.ui.fromDate
import app.ui.showMessage
import java.util.UUID
import net.fortuna.ical4j.data.CalendarBuilder
import net.fortuna.ical4j.data.CalendarParserFactory
import net.fortuna.ical4j.model.Component
import net.fortuna.ical4j.model.ParameterFactoryRegistry
import net.fortuna.ical4j.model.PropertyFactoryRegistry
import net.fortuna.ical4j.model.TimeZoneRegistryFactory
import net.fortuna.ical4j.model.component.VEvent
import net.fortuna.ical4j.model.parameter.Abbrev
import net.fortuna.ical4j.model.parameter.AltRep
import net.fortuna.ical4j.model.parameter.Cn
import net.fortuna.ical4j.model.parameter.CuType
import net.fortuna.ical4j.model.parameter.DelegatedFrom
import net.fortuna.ical4j.model.parameter.DelegatedTo
import net.fortuna.ical4j.model.parameter.Dir
import net.fortuna.ical4j.model.parameter.Display
import net.fortuna.ical4j.model.parameter.Email
import net.fortuna.ical4j.model.parameter.Encoding
import net.fortuna.ical4j.model.parameter.FbType
import net.fortuna.ical4j.model.parameter.Feature
import net.fortuna.ical4j.model.parameter.FmtType
import net.fortuna.ical4j.model.parameter.Label
import net.fortuna.ical4j.model.parameter.Language
import net.fortuna.ical4j.model.parameter.Member
import net.fortuna.ical4j.model.parameter.PartStat
import net.fortuna.ical4j.model.parameter.Range
import net.fortuna.ical4j.model.parameter.RelType
import net.fortuna.ical4j.model.parameter.Related
import net.fortuna.ical4j.model.parameter.Role
import net.fortuna.ical4j.model.parameter.Rsvp
import net.fortuna.ical4j.model.parameter.ScheduleAgent
import net.fortuna.ical4j.model.parameter.ScheduleStatus
import net.fortuna.ical4j.model.parameter.SentBy
import net.fortuna.ical4j.model.parameter.Type
import net.fortuna.ical4j.model.parameter.TzId
import net.fortuna.ical4j.model.parameter.Value
import net.fortuna.ical4j.model.parameter.Vvenue
import net.fortuna.ical4j.model.property.Acknowledged
import net.fortuna.ical4j.model.property.Action
import net.fortuna.ical4j.model.property.Attach
import net.fortuna.ical4j.model.property.Attendee
import net.fortuna.ical4j.model.property.BusyType
import net.fortuna.ical4j.model.property.CalScale
import net.fortuna.ical4j.model.property.Categories
import net.fortuna.ical4j.model.property.Clazz
import net.fortuna.ical4j.model.property.Color
import net.fortuna.ical4j.model.property.Comment
import net.fortuna.ical4j.model.property.Completed
import net.fortuna.ical4j.model.property.Conference
import net.fortuna.ical4j.model.property.Contact
import net.fortuna.ical4j.model.property.Country
import net.fortuna.ical4j.model.property.Created
import net.fortuna.ical4j.model.property.Description
import net.fortuna.ical4j.model.property.DtEnd
import net.fortuna.ical4j.model.property.DtStamp
import net.fortuna.ical4j.model.property.DtStart
import net.fortuna.ical4j.model.property.Due
import net.fortuna.ical4j.model.property.Duration
import net.fortuna.ical4j.model.property.ExDate
import net.fortuna.ical4j.model.property.ExRule
import net.fortuna.ical4j.model.property.ExtendedAddress
import net.fortuna.ical4j.model.property.FreeBusy
import net.fortuna.ical4j.model.property.Geo
import net.fortuna.ical4j.model.property.Image
import net.fortuna.ical4j.model.property.LastModified
import net.fortuna.ical4j.model.property.Locality
import net.fortuna.ical4j.model.property.Location
import net.fortuna.ical4j.model.property.LocationType
import net.fortuna.ical4j.model.property.Method
import net.fortuna.ical4j.model.property.Organizer
import net.fortuna.ical4j.model.property.PercentComplete
import net.fortuna.ical4j.model.property.Postalcode
import net.fortuna.ical4j.model.property.Priority
import net.fortuna.ical4j.model.property.ProdId
import net.fortuna.ical4j.model.property.RDate
import net.fortuna.ical4j.model.property.RRule
import net.fortuna.ical4j.model.property.RecurrenceId
import net.fortuna.ical4j.model.property.RefreshInterval
import net.fortuna.ical4j.model.property.Region
import net.fortuna.ical4j.model.property.RelatedTo
import net.fortuna.ical4j.model.property.Repeat
import net.fortuna.ical4j.model.property.RequestStatus
import net.fortuna.ical4j.model.property.Resources
import net.fortuna.ical4j.model.property.Sequence
import net.fortuna.ical4j.model.property.Source
import net.fortuna.ical4j.model.property.Status
import net.fortuna.ical4j.model.property.StreetAddress
import net.fortuna.ical4j.model.property.Summary
import net.fortuna.ical4j.model.property.Tel
import net.fortuna.ical4j.model.property.Transp
import net.fortuna.ical4j.model.property.Trigger
import net.fortuna.ical4j.model.property.TzName
import net.fortuna.ical4j.model.property.TzOffsetFrom
import net.fortuna.ical4j.model.property.TzOffsetTo
import net.fortuna.ical4j.model.property.TzUrl
import net.fortuna.ical4j.model.property.Uid
import net.fortuna.ical4j.model.property.Url
import net.fortuna.ical4j.model.property.Version
import net.fortuna.ical4j.util.CompatibilityHints
import net.fortuna.ical4j.util.MapTimeZoneCache

class NewNoteWithTextActivity : NewNoteActivity() {

	/**
	 * Builds a new registry on each call that maps each iCalendar parameter name to its ical4j
	 * factory. The builder below looks up parameter names from the input in this map.
	 */
	private fun createParameterRegistry() = ParameterFactoryRegistry().apply {
		register("ABBREV", Abbrev.Factory())
		register("ALTREP", AltRep.Factory())
		register("CN", Cn.Factory())
		register("CUTYPE", CuType.Factory())
		register("DELEGATED-FROM", DelegatedFrom.Factory())
		register("DELEGATED-TO", DelegatedTo.Factory())
		register("DIR", Dir.Factory())
		register("DISPLAY", Display.Factory())
		register("EMAIL", Email.Factory())
		register("ENCODING", Encoding.Factory())
		register("FBTYPE", FbType.Factory())
		register("FEATURE", Feature.Factory())
		register("FMTTYPE", FmtType.Factory())
		register("LABEL", Label.Factory())
		register("LANGUAGE", Language.Factory())
		register("MEMBER", Member.Factory())
		register("PARTSTAT", PartStat.Factory())
		register("RANGE", Range.Factory())
		register("RELATED", Related.Factory())
		register("RELTYPE", RelType.Factory())
		register("ROLE", Role.Factory())
		register("RSVP", Rsvp.Factory())
		register("SCHEDULE-AGENT", ScheduleAgent.Factory())
		register("SCHEDULE-STATUS", ScheduleStatus.Factory())
		register("SENT-BY", SentBy.Factory())
		register("TYPE", Type.Factory())
		register("TZID", TzId.Factory())
		register("VALUE", Value.Factory())
		register("VVENUE", Vvenue.Factory())
	}

	/**
	 * Same scheme for properties. TZID is registered in both registries, so this one names the
	 * property class in full to keep it apart from the imported parameter class TzId.
	 */
	private fun createPropertyRegistry() = PropertyFactoryRegistry().apply {
		this.register("ACKNOWLEDGED", Acknowledged.Factory());
		this.register("ACTION", Action.Factory());
		this.register("ATTACH", Attach.Factory());
		this.register("ATTENDEE", Attendee.Factory());
		this.register("BUSYTYPE", BusyType.Factory());
		this.register("CALSCALE", CalScale.Factory());
		this.register("CATEGORIES", Categories.Factory());
		this.register("CLASS", Clazz.Factory());
		this.register("COLOR", Color.Factory());
		this.register("COMMENT", Comment.Factory());
		this.register("COMPLETED", Completed.Factory());
		this.register("CONFERENCE", Conference.Factory());
		this.register("CONTACT", Contact.Factory());
		this.register("COUNTRY", Country.Factory());
		this.register("CREATED", Created.Factory());
		this.register("DESCRIPTION", Description.Factory());
		this.register("DTEND", DtEnd.Factory());
		this.register("DTSTAMP", DtStamp.Factory());
		this.register("DTSTART", DtStart.Factory());
		this.register("DUE", Due.Factory());
		this.register("DURATION", Duration.Factory());
		this.register("EXDATE", ExDate.Factory());
		this.register("EXRULE", ExRule.Factory());
		this.register("EXTENDED-ADDRESS", ExtendedAddress.Factory());
		this.register("FREEBUSY", FreeBusy.Factory());
		this.register("GEO", Geo.Factory());
		this.register("IMAGE", Image.Factory());
		this.register("LAST-MODIFIED", LastModified.Factory());
		this.register("LOCALITY", Locality.Factory());
		this.register("LOCATION", Location.Factory());
		this.register("LOCATION-TYPE", LocationType.Factory());
		this.register("METHOD", Method.Factory());
		this.register("ORGANIZER", Organizer.Factory());
		this.register("PERCENT-COMPLETE", PercentComplete.Factory());
		this.register("POSTAL-CODE", Postalcode.Factory());
		this.register("PRIORITY", Priority.Factory());
		this.register("PRODID", ProdId.Factory());
		this.register("RDATE", RDate.Factory());
		this.register("RECURRENCE-ID", RecurrenceId.Factory());
		this.register("REFRESH-INTERVAL", RefreshInterval.Factory());
		this.register("REGION", Region.Factory());
		this.register("RELATED-TO", RelatedTo.Factory());
		this.register("REPEAT", Repeat.Factory());
		this.register("REQUEST-STATUS", RequestStatus.Factory());
		this.register("RESOURCES", Resources.Factory());
		this.register("RRULE", RRule.Factory());
		this.register("SEQUENCE", Sequence.Factory());
		this.register("SOURCE", Source.Factory());
		this.register("STATUS", Status.Factory());
		this.register("STREET-ADDRESS", StreetAddress.Factory());
		this.register("SUMMARY", Summary.Factory());
		this.register("TEL", Tel.Factory());
		this.register("TRANSP", Transp.Factory());
		this.register("TRIGGER", Trigger.Factory());
		this.register("TZID", net.fortuna.ical4j.model.property.TzId.Factory());
		this.register("TZNAME", TzName.Factory());
		this.register("TZOFFSETFROM", TzOffsetFrom.Factory());
		this.register("TZOFFSETTO", TzOffsetTo.Factory());
		this.register("TZURL", TzUrl.Factory());
		this.register("UID", Uid.Factory());
		this.register("URL", Url.Factory());
		this.register("VERSION", Version.Factory());
	}

	/**
	 * A null URI, or a null stream from the content resolver, returns at once with nothing bound
	 * and no fallback. A calendar with no VEVENT also ends with nothing bound, because the
	 * fallback after the try runs only when something inside it throws.
	 */
	private fun importIcsFromIntent() {
		val icsUri = intent.data ?: return
		try {
			val stream = contentResolver.openInputStream(icsUri) ?: return
			// use closes the stream both on normal exit and on a throw. The system property names
			// MapTimeZoneCache as ical4j's time zone cache implementation and is set before the
			// registry is created below. It is process-wide and stays set after this method
			// returns.
			stream.use { input ->
				System.setProperty(
					"net.fortuna.ical4j.timezone.cache.impl",
					MapTimeZoneCache::class.java.name
				)
				// CompatibilityHints are static settings, so turning on relaxed unfolding, parsing
				// and validation here also applies to every later ical4j use in the process.
				CompatibilityHints.setHintEnabled("ical4j.unfolding.relaxed", true)
				CompatibilityHints.setHintEnabled("ical4j.parsing.relaxed", true)
				CompatibilityHints.setHintEnabled("ical4j.validation.relaxed", true)

				val timezoneRegistry = TimeZoneRegistryFactory.getInstance().createRegistry()

				val builder =
					CalendarBuilder(CalendarParserFactory.getInstance().get(), createPropertyRegistry(), createParameterRegistry(), timezoneRegistry)
				// build reads the whole stream. Any parse or I/O error is caught below as a
				// Throwable and sends control to the attachment fallback.
				val calendar = builder.build(input)
				// Only the first VEVENT is used. Later events and other component types are
				// ignored.
				val event = calendar.getComponents<VEvent>(Component.VEVENT)
					.firstOrNull()

				if (event != null) {
					// A missing SUMMARY or DESCRIPTION leaves the title or text empty.
					val name = event.summary?.value ?: ""

					val descriptionText = event.description?.value ?: ""
					// The builder starts from the raw description, but the containment checks
					// below compare against descriptionText, which never changes. Text appended
					// from the location therefore does not count when the URL is checked.
					val descriptionBuilder = StringBuilder(descriptionText)

					// Location and URL are appended only when the description does not already
					// contain them, each after a blank line when text comes before it. For example,
					// description "Meet" with location "Room 5" gives "Meet\n\nRoom 5", and no
					// description gives "Room 5". If the description already contains "Room 5",
					// nothing is appended.
					event.location?.value?.let { location ->
						if (!descriptionText.contains(location)) {
							descriptionBuilder.append(if (descriptionBuilder.isEmpty()) "" else "\n\n").append(location)
						}
					}
					event.url?.value?.let { url ->
						if (!descriptionText.contains(url)) {
							// The separator test looks at the builder rather than the original
							// text, so an appended location makes the URL follow a blank line even
							// when there is no description: location "Room 5" and URL "u" give
							// "Room 5\n\nu".
							descriptionBuilder.append(if (descriptionBuilder.isEmpty()) "" else "\n\n").append(url)
						}
					}

					val description = descriptionBuilder.toString()

					val note = Note(name, description)
					bindNote(note)

					// Only the start is read; end, duration and recurrence are not. An event
					// without DTSTART adds no event entry. The entry is keyed by the id set in
					// init.
					event.startDate?.date?.let { startDateTime ->
						eventsAdapter.updateEvent(Event(id, startDateTime.fromDate()))
					}
				}
			}
			// Reached after every parse that does not throw, with or without an event, so the
			// fallback below runs only after an exception.
			return
		} catch (t: Throwable) {
			Logger.error(t)
		}

		// Not a readable calendar: attach the file itself to an empty note
		try {
			// An empty note is bound again, because the throw may have come after the calendar's
			// note was already bound.
			val note = Note("", "")
			bindNote(note)
			// toFile accepts only file-scheme URIs and throws for any other scheme, such as
			// content URIs. That throw lands in the catch below, which logs it and shows the error
			// message.
			val file = icsUri.toFile()

			// The attachment takes the note's id and the file's own name.
			val attachment = AttachmentWithPath(id, file.name, 1, file, 1)

			attachmentsAdapter.add(attachment)
		} catch (t: Throwable) {
			Logger.error(t)
			binding.rootView.showMessage(StringRes.error)
		}
	}


	/**
	 * Without EXTRA_TEXT no note is bound at all, even when a title was shared. A missing
	 * EXTRA_TITLE gives an empty title.
	 */
	private fun handleSharedText() {
		val name = intent.getStringExtra(Intent.EXTRA_TITLE) ?: ""
		val description = intent.getStringExtra(Intent.EXTRA_TEXT)

		if (description != null) {
			val note = Note(name, description)
			bindNote(note)
		}
	}

	/**
	 * The id is assigned before dispatch because the event and the attachment built in the
	 * branches take it. Any type other than "text/plain", including a null type, goes to the
	 * calendar import.
	 */
	override fun init() {
		id = UUID.randomUUID()
		title = ""

		when (intent.type) {
			"text/plain" -> handleSharedText()
			else -> importIcsFromIntent()
		}
	}
}
