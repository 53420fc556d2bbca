// The retry page's theme, animation and font size, each kept in localStorage.
var gTemaList = [["Terang", "#ffffff", "#202020"], ["Gelap", "#202020", "#f0f0f0"], ["Krem", "#f5ecd7", "#3b2f1e"]];
var gAnimList = [["Tanpa", "none"], ["Pudar", "gFade 1s"], ["Geser", "gSlide 1s"]];
var gFontList = [["Sedang", "100%"], ["Besar", "125%"], ["Kecil", "85%"]];

function gGet(key, list) {
    return list[(+localStorage.getItem(key) || 0) % list.length];
}

function gTema() {
    var t = gGet("gTema", gTemaList);
    document.getElementById("gTema").textContent = "body, .tile { background: " + t[1] + "; color: " + t[2]
        + "; } body { font-size: " + gGet("gFont", gFontList)[1] + "; }";
}

function gAnim() {
    document.getElementById("gAnim").textContent = ".box { animation: " + gGet("gAnim", gAnimList)[1] + "; }";
}

// switches to the next choice of the list, applies it and shows it on the link
function gNext(el, key, list, label) {
    localStorage.setItem(key, ((+localStorage.getItem(key) || 0) + 1) % list.length);
    gTema();
    gAnim();
    el.textContent = label + ": " + gGet(key, list)[0];
}

function gTemaUI(el) { gNext(el, "gTema", gTemaList, "Tema"); }
function gAnimUI(el) { gNext(el, "gAnim", gAnimList, "Animasi"); }
function gFontUI(el) { gNext(el, "gFont", gFontList, "Huruf"); }
