// The reader (digital_1) fires a click on grayid, blackid or whiteid to set the page's text colour.
function textColour(colour) { document.body.style.color = colour; }
